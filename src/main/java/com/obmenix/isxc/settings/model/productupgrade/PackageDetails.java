/*
 * Holds two package lists, downloaded and installed; the constructor keeps the given list
 * references and each getter returns that same reference, so later changes to either list show
 * through.
 */
package com.obmenix.isxc.settings.model.productupgrade;

import com.netbotz.upgrade.model.Package;

import java.util.List;

public class PackageDetails
{
	private final List<Package> downloadedPackages;
	private final List<Package> installedPackages;

	public PackageDetails( List<Package> downloadedPackages, List<Package> installedPackages )
	{
		this.downloadedPackages = downloadedPackages;
		this.installedPackages = installedPackages;
	}

	public List<Package> getDownloadedPackages()
	{
		return downloadedPackages;
	}

	public List<Package> getInstalledPackages()
	{
		return installedPackages;
	}
}
