package com.netbotz.request;

import com.obmenix.isxc.util.Host;

/**
 * Writes settings of a device through the server's mass config: it travels in a
 * {@link com.netbotz.xfer.settings.MassConfigDataContainer} with what it writes.
 */
public abstract class MassConfigWriteRequester extends Requester
{
	public MassConfigWriteRequester(Host host)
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
