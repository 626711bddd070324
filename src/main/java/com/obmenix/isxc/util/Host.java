/*
 * Holds one server's scheme, host name and port, fixed at construction, and joins them with a path
 * into a java.net.URL; an unknown scheme makes createURL throw MalformedURLException.
 */
package com.obmenix.isxc.util;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * A server the client talks to: scheme, host name and port.
 */
public class Host implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _scheme;
	private final String _hostName;
	private final int _port;

	public Host(String scheme, String hostName, int port)
	{
		_scheme = scheme;
		_hostName = hostName;
		_port = port;
	}

	public URL createURL(String path) throws MalformedURLException
	{
		return new URL(_scheme, _hostName, _port, path);
	}
}
