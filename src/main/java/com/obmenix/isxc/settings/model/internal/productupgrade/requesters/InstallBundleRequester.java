/*
 * Asks the server's install-bundle servlet to install the bundle the caller names.
 * decorateHttpHints adds that name as the BUNDLE_NAME parameter on top of the superclass's hints,
 * and handleXmlResult reads back one serialized String, which getResult returns.
 */
package com.obmenix.isxc.settings.model.internal.productupgrade.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class InstallBundleRequester extends AbstractXmlServerRequester
{
	private final String bundleName;
	private String result;
	
	private static final String BUNDLE_NAME = "BUNDLE_NAME";
	
	public InstallBundleRequester(Host host, String bundleName)
	{
		super(host, "/nbc/upgrade/installbundle");
		this.bundleName = bundleName;
	}
	
	@Override
	protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
	{
		HttpHints theHints = super.decorateHttpHints(hints);
		
		theHints.addParameter(BUNDLE_NAME, bundleName);
		
		return theHints;
	}
	protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
	{
		// getResult stays null until this runs; a reply that is not a String fails the cast with
		// ClassCastException.
		result = (String)input.readObject();
	}
	public String getResult()
	{
		return result;
	}
}
