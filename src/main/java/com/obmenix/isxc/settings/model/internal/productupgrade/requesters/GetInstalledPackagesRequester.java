package com.obmenix.isxc.settings.model.internal.productupgrade.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.request.AbstractXmlServerRequester;
import com.netbotz.upgrade.model.Package;
import com.netbotz.util.Pair;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;

/**
 * Returns all packages installed on the server.
 *
 */
public class GetInstalledPackagesRequester extends AbstractXmlServerRequester
{
	private static final String SERVLET_URL = "/nbc/compress/upgrade/getpackages";

	private List<Package> installedPackages;
	private List<Package> downloadedPackages;
	/**
	 * Create a GetInstalledPackagesRequester for the given host.
	 * @param host
	 */
	public GetInstalledPackagesRequester(Host host)
	{
		super(host, SERVLET_URL);
	}

	/**
	 * Returns the list of packages that are marked as installed by the server.  The returned list may be empty.
	 * Or null if the request has not been run.
	 * @return List&lt;Package&gt;
	 */
	public List<Package> getInstalledPackages()
	{
		return installedPackages;
	}
	
	/**
	 * Returns the list of downloaded packages reported by the server, or null if the request has not been run.
	 * @return List
	 */
	public List<Package> getDownloadedPackages()
	{
		return downloadedPackages;
	}

	/**
	 * Reads the two lists and sets the member variables. The results of this request is a Pair that contains two lists.
	 * Both lists are List&lt;Package&gt;:
	 * result.first = installedPackages
	 * result.second = downloadedPackages 
	 */
	@Override
	protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
	{
		Pair result = (Pair)input.readObject();
		installedPackages = (List<Package>)result.first;
		downloadedPackages = (List<Package>)result.second;
	}
}
