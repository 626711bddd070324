/*
 * Holds the server's NBVersion; no constructor or setter assigns the field, so a new instance
 * returns null.
 */
package com.netbotz.xfer.settings;

import com.netbotz.util.NBVersion;

import java.io.Serializable;

/**
 * The version of the Central server.
 */
public class ServerVersion implements Serializable
{
	private static final long serialVersionUID = 1L;

	private NBVersion _serverVersion;

	public NBVersion getServerVersion()
	{
		return _serverVersion;
	}
}
