package com.netbotz.upgrade.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * The files of a package that are installed together, in the set's order.
 */
public class InstallSet implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final int _order;
	private final List<InstallFile> _files = new ArrayList<InstallFile>();

	public InstallSet(int order)
	{
		_order = order;
	}

	public int getOrder()
	{
		return _order;
	}

	public List<InstallFile> getFiles()
	{
		return _files;
	}
}
