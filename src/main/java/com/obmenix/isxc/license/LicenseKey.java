/*
 * Serializable license key state: expired and trial flags, a count and a used count. Nothing here
 * sets them, so a new key reports false and zero.
 */
package com.obmenix.isxc.license;

import java.io.Serializable;

/**
 * A license key of the server.
 */
public class LicenseKey implements Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean _expired;
	private boolean _trial;
	private int _count;
	private int _usedCount;

	public boolean isExpired()
	{
		return _expired;
	}

	public boolean isTrial()
	{
		return _trial;
	}

	public int getCount()
	{
		return _count;
	}

	public int getUsedCount()
	{
		return _usedCount;
	}
}
