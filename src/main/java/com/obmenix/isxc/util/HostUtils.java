package com.obmenix.isxc.util;

/**
 * Turns a "name[:port]" text into a {@link Host}.
 */
public class HostUtils
{
	/**
	 * @param hostName "name" or "name:port"
	 * @param secure https (default port 443) when true, else http (default port 80)
	 */
	public static Host resolve(String hostName, boolean secure)
	{
		String name = hostName.trim();
		int port = secure ? 443 : 80;
		int colon = name.lastIndexOf(':');
		if (colon != -1)
		{
			port = Integer.parseInt(name.substring(colon + 1));
			name = name.substring(0, colon);
		}
		return new Host(secure ? "https" : "http", name, port);
	}
}
