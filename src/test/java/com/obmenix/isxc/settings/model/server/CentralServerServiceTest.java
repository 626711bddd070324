/*
 * Checks the central server service in four tests: reboot and shutdown as recorded in the server's
 * state, setting and reading the server clock, NTP servers and their tests, and the time zone and
 * locale.
 */
package com.obmenix.isxc.settings.model.server;

import static org.junit.jupiter.api.Assertions.*;

import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.isxc.settings.model.timesettings.NTPConfig;
import com.obmenix.isxc.settings.model.timesettings.TimeZoneConfig;

import java.util.List;

import org.junit.jupiter.api.Test;

class CentralServerServiceTest extends StandInTestBase
{
	private final ICentralServerService service = service(ICentralServerService.class);

	@Test
	void rebootAndShutdown()
	{
		service.rebootServer();
		// Only the last power action is kept under server.power, so each call overwrites the one
		// before.
		assertEquals("reboot", standIn.get("server.power"));
		service.shutdownServer();
		assertEquals("shutdown", standIn.get("server.power"));
	}

	@Test
	void serverTime()
	{
		// 86400000 ms is one day; the time is sent as a string of milliseconds.
		long tomorrow = System.currentTimeMillis() + 86400000L;
		service.setServerTime(String.valueOf(tomorrow));
		long time = service.getServerTime();
		// The read may be up to a minute later than the time set, which allows for the clock
		// running on between the calls; on failure, the message shows the value read.
		assertTrue(time >= tomorrow && time < tomorrow + 60000, "time " + time);
	}

	@Test
	void ntp()
	{
		NTPConfig config = service.getNTPConfiguration();
		assertArrayEquals(new String[] {"0.pool.ntp.org", "1.pool.ntp.org"}, config.getNtpServers());
		assertTrue(config.isNTPEnabled());

		service.setNTPConfiguration(new String[] {"ntp1.example", "ntp2.example", "ntp3.example"}, false);
		config = service.getNTPConfiguration();
		assertArrayEquals(new String[] {"ntp1.example", "ntp2.example", "ntp3.example"}, config.getNtpServers());
		assertFalse(config.isNTPEnabled());

		// There is one result per server, in order: a named server passes, while the empty string
		// and null fail.
		assertArrayEquals(new Boolean[] {true, false, false}, service.testNTPConfigurations(new String[] {"ntp1.example", "", null}));
	}

	@Test
	void timeZoneAndLocale()
	{
		TimeZoneConfig config = service.getTimeZoneConfiguration();
		assertTrue(List.of(config.getAvailableTimeZones()).contains("Europe/Paris"));
		assertEquals(List.of("en", "fr", "de", "ja"), config.getAvailableLocales());
		assertEquals("UTC", config.getCurrentTimeZone().getID());
		assertEquals("en", config.getCurrentLocale());

		service.setTimeZoneSettings("Europe/Paris", "fr", false);
		config = service.getTimeZoneConfiguration();
		assertEquals("Europe/Paris", config.getCurrentTimeZone().getID());
		assertEquals("fr", config.getCurrentLocale());
		// Setting a zone and locale leaves the list of available locales as it was.
		assertEquals(List.of("en", "fr", "de", "ja"), config.getAvailableLocales());
	}
}
