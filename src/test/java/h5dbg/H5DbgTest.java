package h5dbg;
import static org.mockito.Mockito.*;
import com.netbotz.parser.variable.NbCrawledObject;
import com.obmenix.isxc.device.model.device.IDeviceService;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.isxc.settings.model.device.scanning.IDeviceScannerService;
import com.obmenix.varlib.model.devices.Bot;
import java.util.List;
import org.eclipse.ui.*;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;
class H5DbgTest extends StandInTestBase {
  @Test void dbg() throws Exception {
    IDeviceService devices = mock(IDeviceService.class);
    when(devices.getServer()).thenReturn(new Bot("bot-1", ServerConnectionData.getInstance().getHost()));
    try (MockedStatic<PlatformUI> ui = mockStatic(PlatformUI.class)) {
      IWorkbench wb = mock(IWorkbench.class); ui.when(PlatformUI::getWorkbench).thenReturn(wb); when(wb.getService(IDeviceService.class)).thenReturn(devices);
      IDeviceScannerService s = service(IDeviceScannerService.class);
      java.lang.reflect.Field f = s.getClass().getDeclaredField("loadingModelData"); f.setAccessible(true);
      long t = System.currentTimeMillis();
      try { s.updateCrawledObjects(List.of(new NbCrawledObject())); } catch (Throwable e) { System.out.println("threw " + e); }
      System.out.println("loading=" + f.get(s) + " ms=" + (System.currentTimeMillis() - t));
    }
  }
}
