/*
 * Immutable, serializable pair of a file name and its size as a long, both fixed by the
 * constructor and read through getters.
 */
package com.netbotz.upgrade.model;

import java.io.Serializable;

/**
 * A file of an install set.
 */
public class InstallFile implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _name;
	private final long _size;

	public InstallFile(String name, long size)
	{
		_name = name;
		_size = size;
	}

	public String getName()
	{
		return _name;
	}

	public long getSize()
	{
		return _size;
	}
}
