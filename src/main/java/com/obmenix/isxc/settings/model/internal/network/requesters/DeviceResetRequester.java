/*
 * Asks the host to reset devices. The community list given to setCommunities is sent, serialized
 * to XML, as the writecommunities parameter on top of the base hints.
 */
package com.obmenix.isxc.settings.model.internal.network.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.util.List;

public class DeviceResetRequester extends AbstractXmlServerRequester {

	private static final String WRITE_COMMUNITIES = "writecommunities";

	/**
	 * Stays null unless setCommunities is called before the request runs; in that case null is
	 * what gets serialized.
	 */
	private List<String> communities = null;

	public DeviceResetRequester(Host host) {
		super(host, "/nbc/compress/serveradmin/devicereset");
	}

	public void setCommunities(List<String> communities) {
		this.communities = communities;
	}

	@Override
	protected HttpHints decorateHttpHints(HttpHints hints) throws IOException {
		HttpHints httpHints = super.decorateHttpHints(hints);
		httpHints.addParameter(WRITE_COMMUNITIES, objectToXml(communities));
		return httpHints;
	}
}
