/*
 * Checks the four license property testers against an unlicensed server: the service's model is
 * loaded, then PlatformUI's static getWorkbench is mocked to hand back a workbench that returns
 * that service. Expired, trial and trial-expired must test true and valid false, and the model is
 * unloaded in finally even when an assert fails.
 */
package com.obmenix.isxc.settings.model.license;

import static org.junit.jupiter.api.Assertions.*;
import static org.mockito.Mockito.*;

import com.obmenix.isxc.services.IStartupService;
import com.obmenix.isxc.settings.model.StandInTestBase;

import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.PlatformUI;
import org.junit.jupiter.api.Test;
import org.mockito.MockedStatic;

class LicensePropertyTestersTest extends StandInTestBase
{
	@Test
	void unlicensedServer()
	{
		ILicenseService service = service(ILicenseService.class);
		((IStartupService) service).loadModel();
		IWorkbench workbench = mock(IWorkbench.class);
		when(workbench.getService(ILicenseService.class)).thenReturn(service);
		// The static mock lasts only inside this try-with-resources, so PlatformUI is unmocked
		// again afterwards.
		try (MockedStatic<PlatformUI> ui = mockStatic(PlatformUI.class))
		{
			ui.when(PlatformUI::getWorkbench).thenReturn(workbench);
			Object[] args = new Object[0];
			assertTrue(new IsLicenseExpiredPropertyTester().test(null, "isLicenseExpired", args, null));
			assertTrue(new IsLicenseTrialPropertyTester().test(null, "isLicenseTrial", args, null));
			assertTrue(new IsTrialExpiredPropertyTester().test(null, "isTrialExpired", args, null));
			assertFalse(new IsLicenseValidPropertyTester().test(null, "isLicenseValid", args, null));
		}
		finally
		{
			((IStartupService) service).unloadModel();
		}
	}
}
