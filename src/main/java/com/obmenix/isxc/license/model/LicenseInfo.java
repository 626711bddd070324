package com.obmenix.isxc.license.model;

import com.obmenix.isxc.license.LicenseKey;
import java.io.Serializable;

/**
 * The server's license: its key, if any, and the server id.
 */
public class LicenseInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final LicenseKey _license;
	private final String _serverId;

	public LicenseInfo(LicenseKey license, String serverId)
	{
		_license = license;
		_serverId = serverId;
	}

	public LicenseKey getLicense()
	{
		return _license;
	}

	public String getServerId()
	{
		return _serverId;
	}
}
