/*
 * Checks that syslog properties set through the service read back as the same subclass with its
 * field. It also checks that a null config is refused with an IllegalArgumentException that
 * carries the server's message.
 */
package com.obmenix.isxc.settings.model.syslog;

import static org.junit.jupiter.api.Assertions.*;

import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.varlib.model.syslog.SyslogProperties;

import org.junit.jupiter.api.Test;

class SyslogServiceTest extends StandInTestBase
{
	static class Syslog extends SyslogProperties
	{
		String server = "logs.example:514";
	}

	private final ISyslogService service = service(ISyslogService.class);

	@Test
	void syslog()
	{
		service.setSyslogConfig(new Syslog());
		assertEquals("logs.example:514", ((Syslog) service.getSyslogConfig()).server);
	}

	@Test
	void refusalThrowsTheServersMessage()
	{
		IllegalArgumentException e = assertThrows(IllegalArgumentException.class, () -> service.setSyslogConfig(null));
		assertEquals("Missing syslogProperties", e.getMessage());
	}
}
