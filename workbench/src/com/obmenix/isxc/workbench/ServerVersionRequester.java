/*
 * Requests the server version from the given host's admin path and keeps the deserialized result
 * for later reads.
 */
package com.obmenix.isxc.workbench;

import com.netbotz.request.AbstractXmlServerRequester;
import com.netbotz.xfer.settings.ServerVersion;
import com.obmenix.isxc.util.Host;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Fetches the version of the Central server the start logs in to.
 */
public class ServerVersionRequester extends AbstractXmlServerRequester
{
	private ServerVersion _serverVersion;

	public ServerVersionRequester(Host host)
	{
		super(host, "/nbc/compress/serveradmin/getserverversion");
	}

	public ServerVersion getServerVersion()
	{
		// This stays null until handleXmlResult has stored a result.
		return _serverVersion;
	}

	@Override
	protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
	{
		// Reads exactly one object and casts it, so an object of a different type throws
		// ClassCastException.
		_serverVersion = (ServerVersion) input.readObject();
	}
}
