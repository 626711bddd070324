package com.netbotz.util;

import java.io.Serializable;

/**
 * A product version: the version number, its revision and build.
 */
public class NBVersion implements Serializable
{
	private static final long serialVersionUID = 1L;

	private double _version;
	private int _revision;
	private int _buildNumber;

	public double getVersion()
	{
		return _version;
	}

	public int getRevision()
	{
		return _revision;
	}

	public int getBuildNumber()
	{
		return _buildNumber;
	}
}
