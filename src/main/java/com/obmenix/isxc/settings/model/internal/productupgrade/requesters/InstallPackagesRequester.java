package com.obmenix.isxc.settings.model.internal.productupgrade.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.util.List;

/**
 * Tells the server to install packages
 */
public class InstallPackagesRequester extends AbstractXmlServerRequester
{
	private static final String SERVLET_URL = "/nbc/compress/upgrade/installpackages";
	private static final String INSTALL_ON_RESTART = "INSTALL_ON_RESTART";

	private final List<String> packageIds;
	private final boolean installOnRestart;

	/**
	 * Creates an InstallPackagesRequester for the given host.
	 * 
	 * @param host Host
	 * @param packageIds List&lt;String&gt;
	 * @param installOnRestart boolean Indicates whether the packages should be installed on restart or not.
	 */
	public InstallPackagesRequester(Host host, List<String> packageIds, boolean installOnRestart) {
		super(host, SERVLET_URL);
		this.packageIds = packageIds;
		this.installOnRestart =  installOnRestart;
	}

	@Override
	protected HttpHints decorateHttpHints(HttpHints hints) throws IOException {
		HttpHints httpHints = super.decorateHttpHints(hints);
		
		// Set the restart parameter.
		httpHints.addParameter(INSTALL_ON_RESTART,  Boolean.toString(installOnRestart));
		
		// Add all the package files to install.
		for (int i = 0; i < packageIds.size(); i++)
			httpHints.addParameter(String.valueOf(i), packageIds.get(i));
		
		return httpHints;
	}
}
