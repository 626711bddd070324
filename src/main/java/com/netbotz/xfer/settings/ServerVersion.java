package com.netbotz.xfer.settings;

import java.io.Serializable;

/**
 * The version of the Central server.
 */
public class ServerVersion implements Serializable
{
	private static final long serialVersionUID = 1L;

	private com.netbotz.util.NBVersion _serverVersion;

	public com.netbotz.util.NBVersion getServerVersion()
	{
		return _serverVersion;
	}
}
