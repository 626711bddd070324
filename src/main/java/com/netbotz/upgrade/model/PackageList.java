package com.netbotz.upgrade.model;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * A package list file: one package descriptor path a line, relative to the list's folder.
 * Blank lines and lines starting with '#' are skipped.
 */
public class PackageList
{
	private final List<String> _packageFiles = new ArrayList<String>();

	public PackageList(String url) throws UpgradeException
	{
		try (BufferedReader in = new BufferedReader(new InputStreamReader(UpgradeUtils.getInputStream(url), StandardCharsets.UTF_8)))
		{
			for (String line = in.readLine(); line != null; line = in.readLine())
			{
				line = line.trim();
				if (!line.isEmpty() && !line.startsWith("#"))
					_packageFiles.add(line);
			}
		}
		catch (IOException e)
		{
			throw new UpgradeException("Can't read the package list " + url, e);
		}
	}

	public List<String> getPackageFiles()
	{
		return _packageFiles;
	}
}
