/*
 * Tests the network settings service: reading settings from the server, refused and accepted
 * changes, and keeping the old values when the server cannot be reached. Tests run in method-name
 * order. The test that changes the hostname to central-2 therefore runs after the ones that expect
 * central or the values first read, and renaming a test can break the others.
 */
package com.obmenix.isxc.settings.model.internal.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.netbotz.model.discovery.DhcpDiscoverySettings;
import com.netbotz.util.Pair;
import com.netbotz.xfer.settings.IfConfig;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.isxc.settings.model.network.INetworkSettingsService;
import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.bwconfig.DNSSettings;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.jupiter.api.MethodOrderer;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.TestMethodOrder;

/** Network settings read at login, and set. */
@TestMethodOrder(MethodOrderer.MethodName.class)
class NetworkSettingsServiceTest extends StandInTestBase
{
	private final INetworkSettingsService network = service(INetworkSettingsService.class);

	private static <T> ArrayList<T> list(T... items)
	{
		return new ArrayList<T>(Arrays.asList(items));
	}

	@Test
	void loadsTheSettingsAtLogin()
	{
		// loadModel answers true once the settings are read, and the getters below then serve
		// them.
		assertTrue(network.loadModel());
		assertEquals("central", network.getHostname());
		assertNotNull(network.getIfCfg(INetworkSettingsService.PUBLIC_NETWORK_ID));
		// The public interface is present and private network B is not, while a private network is
		// still reported available.
		assertNull(network.getIfCfg(INetworkSettingsService.PRIVATE_NETWORK_B_ID));
		assertTrue(network.isPrivateNetworkAvailable());
		assertNotNull(network.getDNSSettings());
		assertNotNull(network.getPrivateNetworkSettings());
		assertFalse(network.isClientOnPrivateSide());
		assertFalse(network.allowOverlappingNetworks());
	}

	@Test
	void refusedSettingsAnswerFalse()
	{
		// Each refusal answers false: an empty hostname, a list of three interface configs, and
		// null DHCP discovery settings.
		assertFalse(network.setNetworkSettings(new Pair<String, String>("", "example.com"), list(new IfConfig()), new DNSSettings(), null, false));
		assertFalse(network.setNetworkSettings(new Pair<String, String>("central-2", "example.com"),
				list(new IfConfig(), new IfConfig(), new IfConfig()), new DNSSettings(), null, false));
		assertFalse(network.setDHCPDiscoverySettings(null));
	}

	@Test
	void setsTheSettingsAndDhcpDiscoveryAndResetsDevices()
	{
		// The last argument turns on overlapping networks, read back after reloading. Null private
		// network settings come back null while a private network stays available.
		assertTrue(network.setNetworkSettings(new Pair<String, String>("central-2", "example.com"), list(new IfConfig()), new DNSSettings(), null, true));
		assertTrue(network.loadModel());
		assertEquals("central-2", network.getHostname());
		assertNull(network.getPrivateNetworkSettings());
		assertTrue(network.isPrivateNetworkAvailable());
		assertTrue(network.allowOverlappingNetworks());
		assertTrue(network.setDHCPDiscoverySettings(new DhcpDiscoverySettings()));
		// Only checked to complete without an exception.
		network.resetPrivateNetworkDevices(list("private"));
	}

	@Test
	void keepsTheSettingsWhenTheServerCantBeReached()
	{
		assertTrue(network.loadModel());
		String hostname = network.getHostname();
		Host host = ServerConnectionData.getInstance().getHost();
		// Port 1 on the loopback address is not expected to answer, so the reload fails and
		// answers false, keeping the hostname read before. The shared host is restored in finally.
		ServerConnectionData.getInstance().setHost(new Host("http", "127.0.0.1", 1));
		try
		{
			assertFalse(network.loadModel());
			assertEquals(hostname, network.getHostname());
		}
		finally
		{
			ServerConnectionData.getInstance().setHost(host);
		}
	}
}
