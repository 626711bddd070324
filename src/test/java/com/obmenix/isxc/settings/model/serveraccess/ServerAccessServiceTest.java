/*
 * Checks the server access service: SNMP, SSH, web server, HTTP proxy and security policy
 * settings, and how refusals come back. Each settings subclass carries an extra field, so the cast
 * and field check show the object read back with its type and value intact. Proxy refusals are
 * thrown as typed exceptions that carry an UnresolvedMemo with the server's key, while a refused
 * policy is returned as an HttpError.
 */
package com.obmenix.isxc.settings.model.serveraccess;

import static org.junit.jupiter.api.Assertions.*;

import com.netbotz.model.serveradmin.CryptoPolicySettings;
import com.netbotz.model.serveradmin.HttpProxySettings;
import com.netbotz.model.serveradmin.WebServerSettings;
import com.netbotz.net.url.HttpError;
import com.netbotz.nls.UnresolvedMemo;
import com.obmenix.isxc.settings.model.StandInTestBase;

import java.util.List;

import org.junit.jupiter.api.Test;

class ServerAccessServiceTest extends StandInTestBase
{
	static class Web extends WebServerSettings
	{
		int httpsPort = 8443;
	}

	static class Proxy extends HttpProxySettings
	{
		String host = "proxy.example:3128";
	}

	static class Policy extends CryptoPolicySettings
	{
		String level = "strict";
	}

	private final IServerAccessService service = service(IServerAccessService.class);

	@Test
	void snmp()
	{
		assertEquals(161, service.getSNMPSettings().getPort());
		service.setSNMPSettings(new SNMPSettings(false, 1161, "r", "w", "ops@example.com", "Room 2"));
		SNMPSettings s = service.getSNMPSettings();
		// Putting the six getters in one list in constructor order checks that each constructor
		// argument lands in its own getter.
		assertEquals(List.of(false, 1161, "r", "w", "ops@example.com", "Room 2"),
				List.of(s.isEnabled(), s.getPort(), s.getReadPassword(), s.getWritePassword(), s.getSysContact(), s.getSysLocation()));
	}

	@Test
	void ssh()
	{
		service.setSSHSettings(new SSHSettings(true, false));
		SSHSettings s = service.getSSHSettings();
		// The two flags are set to opposite values, so swapping them anywhere would fail one of
		// these asserts.
		assertTrue(s.isRunning());
		assertFalse(s.isShouldRun());
	}

	@Test
	void webServer()
	{
		service.setWebSettings(new Web());
		assertEquals(8443, ((Web) service.getWebSettings()).httpsPort);
	}

	@Test
	void httpProxy() throws Exception
	{
		service.setServerProxySettings(new Proxy());
		assertEquals("proxy.example:3128", ((Proxy) service.getServerProxySettings()).host);
		// Testing against a URL is expected to return without throwing.
		service.testServerProxySettings("http://updates.example");
	}

	@Test
	void httpProxyRefusalsCarryTheMemo()
	{
		HttpProxySetException set = assertThrows(HttpProxySetException.class, () -> service.setServerProxySettings(null));
		assertEquals("request.parameter.missing", ((UnresolvedMemo) set.getMemo()).getMsgKey());
		HttpProxyTestException test = assertThrows(HttpProxyTestException.class, () -> service.testServerProxySettings(""));
		assertEquals("server.proxy.test.nourl", ((UnresolvedMemo) test.getMemo()).getMsgKey());
	}

	@Test
	void securityPolicy()
	{
		// A null return means the policy was accepted; a refusal is returned, not thrown.
		assertNull(service.setSecurityPolicy(new Policy()));
		assertEquals("strict", ((Policy) service.getSecurityPolicy()).level);

		HttpError error = service.setSecurityPolicy(null);
		assertEquals("Missing policy", error.getMessage());
		// After the refused set, the policy still reads as the Policy set before it.
		assertInstanceOf(Policy.class, service.getSecurityPolicy());
	}
}
