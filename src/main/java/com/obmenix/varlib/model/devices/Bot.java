package com.obmenix.varlib.model.devices;

import com.obmenix.isxc.util.Host;

/**
 * A device that collects data from others, reached at its host.
 */
public class Bot extends Device
{
	private static final long serialVersionUID = 1L;

	private final Host _host;

	public Bot(String id, Host host)
	{
		super(id);
		_host = host;
	}

	public Host getHost()
	{
		return _host;
	}
}
