package h5dbg;
import com.netbotz.request.*;
import com.netbotz.xfer.settings.*;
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
    CrawlersRequester c = new CrawlersRequester(ServerConnectionData.getInstance().getHost(), true);
    MassConfigDataContainer dc = new MassConfigDataContainer(null, c, null, "p"); dc.setBotId("bot-1");
    MassConfigRequester m = new MassConfigRequester(ServerConnectionData.getInstance().getHost(), new MassConfigPayload(dc), "getMassConfigSettings", (s, e) -> System.out.println("feedback " + e));
    m.run();
    System.out.println("ok=" + m.isSuccess() + " problem=" + m.getProblem() + " res=" + (m.getHttpResult() == null ? null : m.getHttpResult().getResultString()));
    if (m.getProblem() != null) m.getProblem().printStackTrace(System.out);
  }
}
