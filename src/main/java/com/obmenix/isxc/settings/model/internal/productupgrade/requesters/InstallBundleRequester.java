package com.obmenix.isxc.settings.model.internal.productupgrade.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class InstallBundleRequester extends AbstractXmlServerRequester
{
	private final String bundleId;
	private String result;
	
	private static final String BUNDLE_ID = "BUNDLE_NAME";
	
	public InstallBundleRequester(Host host, String bundleId)
	{
		super(host, "/nbc/upgrade/installbundle");
		this.bundleId = bundleId;
	}
	
	@Override
	protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
	{
		HttpHints theHints = super.decorateHttpHints(hints);
		
		theHints.addParameter(BUNDLE_ID, bundleId);
		
		return theHints;
	}
	protected void handleXmlResult(ObjectInputStream dat) throws ClassNotFoundException, IOException
	{
		result = (String)dat.readObject();
	}
	public String getResult()
	{
		return result;
	}
}
