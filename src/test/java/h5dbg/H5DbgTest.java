package h5dbg;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.isxc.settings.model.internal.device.scanning.*;
import org.junit.jupiter.api.Test;
class H5DbgTest extends StandInTestBase {
  @Test void dbg() throws Exception {
    GetSNMPCommsRequester r = new GetSNMPCommsRequester(ServerConnectionData.getInstance().getHost());
    r.run();
    System.out.println("ok=" + r.isSuccess() + " problem=" + r.getProblem() + " err=" + (r.getHttpError() == null ? null : r.getHttpError().getMessage()) + " res=" + (r.getHttpResult() == null ? null : r.getHttpResult().getResultString()));
    if (r.getProblem() != null) r.getProblem().printStackTrace(System.out);
  }
}
