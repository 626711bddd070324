/*
 * Uploads product packages to the server's package upload endpoint. Callers queue package pairs
 * with addUpgradePackage or addInstallPackage, then call run. For each pair, run hands an id, a
 * pkg.xml descriptor and file entries to the inherited add methods, and starts the inherited
 * upload only if at least one pair produced entries. An upgrade sends only files that are absent
 * from the installed package, while an install sends every file. The repository path prefix
 * decides whether files are fetched by URL or read from a local directory.
 */
package com.obmenix.isxc.settings.model.productupgrade;

import com.obmenix.isxc.settings.model.internal.productupgrade.requesters.upload.FileUploadRunner;
import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.upgrade.model.InstallFile;
import com.netbotz.upgrade.model.InstallSet;
import com.netbotz.upgrade.model.Package;
import com.netbotz.upgrade.model.UpgradeUtils;
import com.netbotz.util.FileUtils;
import com.netbotz.util.Pair;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.BlockingQueue;

public class PackageUploadRunner extends FileUploadRunner
{
	/**
	 * Data members
	 */	
	private ArrayList<Pair<Package, Package>> _packages;
	/**
	 * A value starting with "http" (so also "https") selects URL sources; it is joined to
	 * Package.getDirectory() with no separator added between them.
	 */
	private String _repositoryPath;
	
	/**
	 * Constructors
	 */	
	public PackageUploadRunner(Host server, String repositoryPath) throws MalformedURLException
	{
		super(server.createURL("/nbc/upgrade/uploadpackages"));
		_packages = new ArrayList<Pair<Package, Package>>(1);
		_repositoryPath = repositoryPath;
	}
	
	public PackageUploadRunner(Host server, String repositoryPath, BlockingQueue<UploadProgress> progressQueue) throws MalformedURLException
	{
		// Same upload target as the first constructor; the superclass also receives the queue that
		// carries UploadProgress reports.
		super(server.createURL("/nbc/upgrade/uploadpackages"), progressQueue);
		_packages = new ArrayList<Pair<Package, Package>>(1);
		_repositoryPath = repositoryPath;
	}
	
	/**
	 * This method adds a package to be upgraded to the set of packages to be uploaded
	 * 
	 * @param installedPackage
	 * 	- The definition of the installed package
	 * @param upgradePackage
	 * 	- The definition of the upgrade package
	 */
	public void addUpgradePackage(Package installedPackage, Package upgradePackage)
	{
		// The installed package is the first element; run skips the pair unless both ids are
		// equal.
		_packages.add( new Pair<Package, Package>(installedPackage, upgradePackage) );
	}

	/**
	 * This method adds a package to be installed to the set of packages to be uploaded
	 * 
	 * @param installPackage
	 * 	- The definition of the package to install
	 */
	public void addInstallPackage(Package installPackage)
	{
		// A null first element marks a fresh install, which run handles by sending every file.
		_packages.add(new Pair<Package, Package>(null, installPackage));
	}

	public List<String> getUploadedPackageIds()
	{
		ArrayList<String> packageIds = new ArrayList<String>();
		
		for ( Pair<Package, Package> pkg : _packages )
		{
			// Lists the second element's id for every queued pair, in queue order, whether or not
			// run sends that pair.
			packageIds.add( pkg.second.getId() );
		}
		
		return packageIds;
	}
	
	/**
	 * This method performs the upload of the requested packages
	 * 
	 */
	@Override
	public void run()
	{
		try
		{
			boolean shouldStart = false;
			
			for (Pair<Package, Package> p : _packages)
			{
				Package installedPackage = p.first;
				Package upgradePackage = p.second;
				
				// A pair whose installed package is non-null but whose upgrade is null, or whose
				// ids differ, adds nothing.
				if (installedPackage != null && upgradePackage != null)
				{
					if (installedPackage.getId().equals(upgradePackage.getId()))
					{
						boolean isWeb = _repositoryPath.startsWith("http");
						
						add("id", p.first.getId());
						if (isWeb)
						{							
							// For a web repository the descriptor is read fully into memory so its
							// length can be passed along with the stream.
							final byte[] packageFile = FileUtils.readRawContents(UpgradeUtils.getInputStream(p.second.getPath()));
							add("pkg.xml", "pkg.xml", packageFile.length, new ByteArrayInputStream(packageFile));
						}
						else
						{
							add("pkg.xml", new File(p.second.getPath()));
						}
						
						// Names from every install set of the installed package go into one set,
						// so a file counts as present whichever set held it.
						HashSet<String> installedFiles = new HashSet<String>();
						
						for (InstallSet installSet : installedPackage.getInstallSets())
						{
							for (InstallFile installFile : installSet.getFiles())
							{
								installedFiles.add(installFile.getName());
							}
						}
						
						for (InstallSet installSet : upgradePackage.getInstallSets())
						{
							for (InstallFile installFile : installSet.getFiles())
							{
								// Example: installed files a.bin and b.bin, and an upgrade set
								// with order 2 holding a.bin and c.bin, give only the entry
								// 2/c.bin.
								if (!installedFiles.contains(installFile.getName()))
								{
									if (isWeb)
									{
										String filename = _repositoryPath + p.second.getDirectory() + "/" + installFile.getName();
										URL fileUrl = new URL(filename);
										HttpHints hints = new HttpHints(fileUrl);
										// The entry name is the install set order, a slash and the
										// file name; the web case passes the declared size and URL
										// hints instead of a File, and the local case keeps "/" in
										// the name but uses the platform separator in the path.
										add(installSet.getOrder() + "/" + installFile.getName(),
											installSet.getOrder() + "/" + installFile.getName(),
											installFile.getSize(), hints);
									}
									else
									{
										add(installSet.getOrder() + "/" + installFile.getName(),
											new File(_repositoryPath + p.second.getDirectory() + File.separator + installFile.getName()));
									}
								}
							}
						}
						
						shouldStart = true;
					}
				}
				else if (upgradePackage != null)
				{
					boolean isWeb = _repositoryPath.startsWith("http");
					final Package installPkg = p.second;
					add("id", installPkg.getId());
					if (isWeb)
					{
						final byte[] packageFile = FileUtils.readRawContents(
							UpgradeUtils.getInputStream(installPkg.getPath()));
						add("pkg.xml", "pkg.xml", packageFile.length, 
							new ByteArrayInputStream(packageFile));
					}
					else
					{
						add("pkg.xml", new File(installPkg.getPath()));
					}
					// A fresh install sends every file of every install set, with entries named
					// the same way as for upgrades.
					for (final InstallSet installSet : installPkg.getInstallSets())
					{
						for (final InstallFile installFile : installSet.getFiles())
						{
							if (isWeb)
							{
								String filename = _repositoryPath + installPkg.getDirectory() + "/" + installFile.getName();
								URL fileUrl = new URL( filename );
								HttpHints hints = new HttpHints(fileUrl);
								add(
									installSet.getOrder() + "/" + installFile.getName(),
									installSet.getOrder() + "/" + installFile.getName(),
									installFile.getSize(),
									hints);
							}
							else
							{
								add(
									installSet.getOrder() + "/" + installFile.getName(),
									new File(_repositoryPath + installPkg.getDirectory() + File.separator + installFile.getName()));
							}
						}
					}
					shouldStart = true;
				}
			}
	
			// With no usable pair the inherited upload never runs, and fail is not called either.
			if (shouldStart)
			{
				super.run();
			}
		}
		catch (Exception x)
		{
			// Any exception, such as an I/O error while reading a descriptor or a malformed file
			// URL, goes to the inherited fail instead of escaping run.
			fail(x);
		}
	}
}
