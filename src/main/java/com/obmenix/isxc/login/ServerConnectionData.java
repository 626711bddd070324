/*
 * A process-wide holder, reached through getInstance, of the server host, the logged-in user and
 * the server version. Each setter replaces one value, and each getter returns null until its
 * setter has run. StandInTestBase sets all three before any test uses them.
 */
package com.obmenix.isxc.login;

import com.netbotz.xfer.settings.ServerVersion;
import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.usergroup.IUser;

/**
 * The Central server the client is logged in to, and the user who logged in.
 */
public class ServerConnectionData
{
	private static final ServerConnectionData INSTANCE = new ServerConnectionData();

	private Host _host;
	private IUser _user;
	private ServerVersion _serverVersion;

	public static ServerConnectionData getInstance()
	{
		return INSTANCE;
	}

	public Host getHost()
	{
		return _host;
	}

	public void setHost(Host host)
	{
		_host = host;
	}

	public IUser getUser()
	{
		return _user;
	}

	public void setUser(IUser user)
	{
		_user = user;
	}

	public ServerVersion getServerVersion()
	{
		return _serverVersion;
	}

	public void setServerVersion(ServerVersion serverVersion)
	{
		_serverVersion = serverVersion;
	}
}
