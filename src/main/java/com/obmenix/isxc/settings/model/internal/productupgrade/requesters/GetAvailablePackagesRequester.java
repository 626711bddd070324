package com.obmenix.isxc.settings.model.internal.productupgrade.requesters;

import com.obmenix.isxc.settings.model.productupgrade.IProductUpgradeService;
import com.netbotz.request.NBCRequester;
import com.netbotz.upgrade.model.Package;
import com.netbotz.upgrade.model.PackageList;
import com.netbotz.upgrade.model.UpgradeException;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.ui.PlatformUI;

/**
 * Gets package files from the NetBotz server and creates Package objects for each.
 */
public class GetAvailablePackagesRequester extends NBCRequester
{
	// Default update URL, used when no URL is set in the preferences.
	private static final String HTTPS_UPGRADE_URL = "https://updates.vendor.example:443/isxc/legacy/upgrade/";
	private List<Package> packages  = new ArrayList<Package>();
	private String pkgListFile;
	private String pkgDirectory;

	/**
	 * Creates an GetAvailablePackagesRequester that will retrieve package files from the server.
	 */
	public GetAvailablePackagesRequester()
	{
		pkgListFile = "nbcpkg.lst";
		pkgDirectory = getUpgradeUrl();
	}

	/**
	 * Creates an GetAvailablePackagesRequester with the given package list file and directory
	 * @param pkgListFile
	 * @param pkgDirectory
	 */
	public GetAvailablePackagesRequester(String pkgListFile, String pkgDirectory)
	{
		this.pkgListFile = pkgListFile;
		this.pkgDirectory = pkgDirectory;
	}

	/**
	 * Returns a List of Package objects created from the package list file obtained from the server
	 * 
	 * @return List<Package>
	 */
	public List<Package> getPackages()
	{
		return packages;
	}

	/* (non-Javadoc)
	 * @see com.netbotz.request.NBCRequester#run()
	 */
	@Override
	public void run()
	{
		ok = false;
		try
		{
			PackageList pkgList = new PackageList(pkgDirectory + pkgListFile);
			if (pkgList != null)
				for (String pkgFileName: pkgList.getPackageFiles())
				{
					Package pkg = new Package(pkgDirectory + pkgFileName);
					packages.add(pkg);
				}
			ok = true;
		}
		catch (UpgradeException e)
		{
			setProblem(e);
		}
	}

	public static String getUpgradeUrl()
	{
		String url = PlatformUI.getPreferenceStore().getString(IProductUpgradeService.BOT_UPDATE_URL);
		if (url == null || url.isEmpty())
		{
			url = HTTPS_UPGRADE_URL;
		}
		return url;
	}
}
