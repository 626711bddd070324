package com.netbotz.model.discovery;

import java.io.Serializable;

/**
 * How the server discovers devices by DHCP.
 */
public class DhcpDiscoverySettings implements Serializable
{
	private static final long serialVersionUID = 1L;
}
