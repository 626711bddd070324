package com.netbotz.request;

import com.obmenix.isxc.util.Host;

/**
 * Reads settings of a device through the server's mass config: it travels in a
 * {@link com.netbotz.xfer.settings.MassConfigDataContainer}, and the server answers it filled.
 */
public abstract class MassConfigSetRequester extends Requester
{
	public MassConfigSetRequester(Host host)
	{
		super(host);
	}

	/**
	 * Sent through a {@link MassConfigRequester}, not on its own.
	 */
	public void run()
	{
	}
}
