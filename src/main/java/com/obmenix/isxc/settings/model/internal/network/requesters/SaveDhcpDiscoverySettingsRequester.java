/*
 * Saves DHCP discovery settings on the host's discovery/save path. It passes false as the base
 * constructor's third argument and adds the settings, serialized with objectToXml, as the
 * dhcp_discovery_settings parameter.
 */
package com.obmenix.isxc.settings.model.internal.network.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.discovery.DhcpDiscoverySettings;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class SaveDhcpDiscoverySettingsRequester extends AbstractXmlServerRequester {
	/**
	 * Null until setDhcpDiscoverySettings is called; NetworkSettingsService sets it before calling
	 * run().
	 */
	private DhcpDiscoverySettings dhcpDiscoverySettings = null;

	public SaveDhcpDiscoverySettingsRequester(Host host) {
		super(host, "/nbc/compress/discovery/save", false);
	}

	public void setDhcpDiscoverySettings(DhcpDiscoverySettings settings) {
		this.dhcpDiscoverySettings = settings;
	}

	@Override
	protected HttpHints decorateHttpHints(HttpHints hints) throws IOException {
		HttpHints httpHints = super.decorateHttpHints(hints);
		httpHints.addParameter("dhcp_discovery_settings", objectToXml(dhcpDiscoverySettings));
		return httpHints;
	}
}
