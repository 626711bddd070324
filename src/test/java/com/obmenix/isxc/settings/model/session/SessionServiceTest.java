/*
 * Checks that inactivity timeout settings set through the session service read back as the same
 * subclass with its minutes field, so the object is kept with its type.
 */
package com.obmenix.isxc.settings.model.session;

import static org.junit.jupiter.api.Assertions.*;

import com.netbotz.model.serveradmin.SessionInactivityTimeoutSettings;
import com.obmenix.isxc.settings.model.StandInTestBase;

import org.junit.jupiter.api.Test;

class SessionServiceTest extends StandInTestBase
{
	static class Timeout extends SessionInactivityTimeoutSettings
	{
		int minutes = 15;
	}

	@Test
	void inactivityTimeout()
	{
		ISessionService service = service(ISessionService.class);
		service.setSessionSettings(new Timeout());
		assertEquals(15, ((Timeout) service.getSessionSettings()).minutes);
	}
}
