package com.netbotz.model.serveradmin;

import java.io.Serializable;

/**
 * The server's HTTP proxy.
 */
public class HttpProxySettings implements Serializable
{
	private static final long serialVersionUID = 1L;
}
