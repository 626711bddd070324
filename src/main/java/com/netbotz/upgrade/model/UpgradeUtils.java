package com.netbotz.upgrade.model;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Upgrade helpers.
 */
public class UpgradeUtils
{
	/**
	 * Opens an http(s) URL or a local file.
	 */
	public static InputStream getInputStream(String path) throws IOException
	{
		if (path.startsWith("http://") || path.startsWith("https://"))
			return new URL(path).openStream();
		return new FileInputStream(path);
	}
}
