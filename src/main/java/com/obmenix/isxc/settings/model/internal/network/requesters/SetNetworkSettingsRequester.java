/*
 * Sends a full network configuration to setnetworksettings. The constructor captures the hostname,
 * interface list, DNS and private-network settings and the overlap flag. decorateHttpHints then
 * turns each of these into one request parameter, named by the public constants.
 */
package com.obmenix.isxc.settings.model.internal.network.requesters;

import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.bwconfig.DNSSettings;
import com.netbotz.model.serveradmin.PrivateNetworkSettings;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;
import com.netbotz.util.Pair;
import com.netbotz.xfer.settings.IfConfig;

import java.io.IOException;
import java.util.List;

public class SetNetworkSettingsRequester extends AbstractXmlServerRequester {

	public static final String PRIVATENETWORKSETTINGS = "privatenetworksettings";
	public static final String IF_CONFIGS = "ifConfigs";
	public static final String DNS_SETTINGS = "dnsSettings";
	public static final String HOSTNAME = "hostname";
	public static final String ALLOW_OVERLAPPING_NETWORKS = "allowOverlappingNetworks";

	/**
	 * The references are final, so a new requester is built for each change, as
	 * NetworkSettingsService does.
	 */
	private final Pair<String, String> hostname;
	private final DNSSettings dnsSettings;
	private final List<IfConfig> ifCfgs;
	private final PrivateNetworkSettings privNetwork;
	private final boolean allowOverlappingNetworks;

	public SetNetworkSettingsRequester(Host host, Pair<String, String> hostname, List<IfConfig> ifCfgs,
	    DNSSettings dnsSettings, PrivateNetworkSettings privNetwork, boolean allowOverlap) {
		super(host, "/nbc/compress/serveradmin/setnetworksettings");
		this.hostname = hostname;
		this.ifCfgs = ifCfgs;
		this.dnsSettings = dnsSettings;
		this.privNetwork = privNetwork;
		this.allowOverlappingNetworks = allowOverlap;
	}

	@Override
	protected HttpHints decorateHttpHints(HttpHints hints) throws IOException {
		HttpHints httpHints = super.decorateHttpHints(hints);
		// Only the pair's first element is sent; the second is not used in this request.
		httpHints.addParameter(HOSTNAME, hostname.first);
		httpHints.addParameter(DNS_SETTINGS, objectToXml(dnsSettings));
		httpHints.addParameter(IF_CONFIGS, objectToXml(ifCfgs));
		httpHints.addParameter(PRIVATENETWORKSETTINGS, objectToXml(privNetwork));
		// The flag is sent as the text true or false, while the object values go through
		// objectToXml.
		httpHints.addParameter(ALLOW_OVERLAPPING_NETWORKS, String.valueOf(allowOverlappingNetworks));
		return httpHints;
	}
}
