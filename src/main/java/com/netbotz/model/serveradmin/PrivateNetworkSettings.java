/*
 * Serializable type that declares no fields beyond its serialVersionUID.
 */
package com.netbotz.model.serveradmin;

import java.io.Serializable;

/**
 * The server's private network.
 */
public class PrivateNetworkSettings implements Serializable
{
	private static final long serialVersionUID = 1L;
}
