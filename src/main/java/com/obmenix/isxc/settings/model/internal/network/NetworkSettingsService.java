/*
 * Caches the server's network configuration and pushes changes back. Each operation builds a fresh
 * requester against the host from ServerConnectionData, calls run() and then checks isSuccess().
 * loadModel must succeed before the getters return loaded values; until then they return null or
 * false, and the interface map is empty. Writes go straight to the server and leave the cached
 * fields untouched, so callers must reload to see the new state.
 */
package com.obmenix.isxc.settings.model.internal.network;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.services.AbstractStartupService;
import com.obmenix.isxc.settings.model.internal.network.requesters.DeviceResetRequester;
import com.obmenix.isxc.settings.model.internal.network.requesters.GetNetworkSettingsRequester;
import com.obmenix.isxc.settings.model.internal.network.requesters.SaveDhcpDiscoverySettingsRequester;
import com.obmenix.isxc.settings.model.internal.network.requesters.SetNetworkSettingsRequester;
import com.obmenix.isxc.settings.model.network.INetworkSettingsService;
import com.obmenix.varlib.model.bwconfig.DNSSettings;
import com.netbotz.model.discovery.DhcpDiscoverySettings;
import com.netbotz.model.serveradmin.PrivateNetworkSettings;
import com.netbotz.util.Pair;
import com.netbotz.xfer.settings.IfConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NetworkSettingsService extends AbstractStartupService implements INetworkSettingsService {

	private String hostname;
	/**
	 * Keyed by interface name. A successful load replaces the whole map with the server's, so this
	 * initial empty map only serves lookups made before loading.
	 */
	private Map<String, IfConfig> ifCfgs = new HashMap<> (3);
	private PrivateNetworkSettings privateNetworkSettings;
	private DNSSettings dnsSettings;
	private boolean isClientOnPrivateSide;
	private boolean allowOverlappingNetworks;

	public NetworkSettingsService() {
	}

	public boolean loadModel() {
		GetNetworkSettingsRequester networkRequester = new GetNetworkSettingsRequester(ServerConnectionData.getInstance().getHost());
		networkRequester.run();
		boolean result = networkRequester.isSuccess();
		// On failure every cached field keeps its previous value, so a failed reload leaves the
		// last loaded snapshot in place.
		if (result) {
			hostname = networkRequester.getHostname();
			ifCfgs = networkRequester.getIfConfigs();
			dnsSettings = networkRequester.getDNSSettings();
			privateNetworkSettings = networkRequester.getPrivateNetworkSettings();
			isClientOnPrivateSide = networkRequester.isOnPrivateNetwork();
			allowOverlappingNetworks = networkRequester.allowOverlappingNetworks();
		}
		return result;
	}

	public String getTaskMessage() {
		return null;
	}

	public void unloadModel() {

	}

	@Override
	public String getHostname() {
		return hostname;
	}

	@Override
	public IfConfig getIfCfg(String name) {
		return ifCfgs.get(name);
	}

	@Override
	public boolean isPrivateNetworkAvailable() {
		// True only when the loaded map holds a non-null IfConfig under PRIVATE_NETWORK_A_ID;
		// before any load this is false.
		return ifCfgs.get(PRIVATE_NETWORK_A_ID) != null;
	}

	@Override
	public DNSSettings getDNSSettings() {
		return dnsSettings;
	}

	@Override
	public PrivateNetworkSettings getPrivateNetworkSettings() {
		return privateNetworkSettings;
	}

	@Override
	public boolean isClientOnPrivateSide() {
		return isClientOnPrivateSide;
	}

	@Override
	public boolean allowOverlappingNetworks() {
		return allowOverlappingNetworks;
	}

	@Override
	public boolean setNetworkSettings(Pair<String, String> hostNameAndDomain, List<IfConfig> ifcfgs, DNSSettings dns, PrivateNetworkSettings privNetwork, boolean allowOverlap) {
		SetNetworkSettingsRequester setReq;
		setReq = new SetNetworkSettingsRequester(ServerConnectionData.getInstance().getHost(), hostNameAndDomain, ifcfgs, dns, privNetwork, allowOverlap);
		// With retries set to 0, a timed-out or failed write reports false once instead of sending
		// the settings change again; 15000 is the timeout passed to the requester.
		setReq.setTimeout(15000);
		setReq.setRetries(0);
		setReq.run();
		return setReq.isSuccess();
	}

	@Override
	public boolean setDHCPDiscoverySettings(DhcpDiscoverySettings settings) {
		SaveDhcpDiscoverySettingsRequester req = new SaveDhcpDiscoverySettingsRequester(ServerConnectionData.getInstance().getHost());
		req.setDhcpDiscoverySettings(settings);
		req.run();
		return req.isSuccess();
	}

	@Override
	public void resetPrivateNetworkDevices(List<String> communities) {
		DeviceResetRequester req = new DeviceResetRequester(ServerConnectionData.getInstance().getHost());
		req.setCommunities(communities);
		// No success check is made here, so a failed reset is not reported to the caller.
		req.run();
	}
}
