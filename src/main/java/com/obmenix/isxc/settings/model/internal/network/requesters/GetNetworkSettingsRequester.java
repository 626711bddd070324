/*
 * Loads the server's network configuration from getnetworksettings and adds a clientip parameter
 * to the outgoing hints. handleXmlResult deserializes the response into fields that the getters
 * expose. NetworkSettingsService reads those getters only after isSuccess() reports true.
 */
package com.obmenix.isxc.settings.model.internal.network.requesters;

import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.bwconfig.DNSSettings;
import com.netbotz.model.serveradmin.PrivateNetworkSettings;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;
import com.netbotz.xfer.settings.IfConfig;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Map;

public class GetNetworkSettingsRequester extends AbstractXmlServerRequester {

	private static final String CLIENTIP = "clientip";

	private String hostname;
	private Map<String, IfConfig> ifConfigs;
	private DNSSettings dnsSettings;
	private PrivateNetworkSettings privateNetworkSettings;
	private boolean onprivatenetwork;
	private String clientIP;
	private boolean allowOverlappingNetworks;

	public GetNetworkSettingsRequester(Host host) {
		super(host, "/nbc/compress/serveradmin/getnetworksettings");
	}

	public String getHostname() {
		return hostname;
	}

	public Map<String, IfConfig> getIfConfigs() {
		return ifConfigs;
	}

	public PrivateNetworkSettings getPrivateNetworkSettings() {
		return privateNetworkSettings;
	}

	public DNSSettings getDNSSettings() {
		return dnsSettings;
	}

	public boolean isOnPrivateNetwork() {
		return onprivatenetwork;
	}

	public boolean allowOverlappingNetworks() {
		return allowOverlappingNetworks;
	}

	@Override
	protected HttpHints decorateHttpHints(HttpHints hints) throws IOException {
		HttpHints httpHints = super.decorateHttpHints(hints);
		httpHints.addParameter(CLIENTIP, clientIP);
		return httpHints;
	}

	/**
	 * The reads must follow the exact order in which the server writes the stream: a Boolean
	 * overlap flag, the hostname, the interface map, DNS settings, private-network settings, then
	 * a primitive boolean. Changing one side without the other assigns values to the wrong fields
	 * or fails with ClassCastException.
	 */
	protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException {
		// Unboxing the Boolean throws NullPointerException if the server wrote null here.
		allowOverlappingNetworks = (Boolean) input.readObject();
		hostname = (String) input.readObject();
		ifConfigs = (Map<String, IfConfig>) input.readObject();
		dnsSettings = (DNSSettings) input.readObject();
		privateNetworkSettings = (PrivateNetworkSettings) input.readObject();
		onprivatenetwork = input.readBoolean();
	}
}
