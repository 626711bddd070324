package com.netbotz.model.serveradmin;

import java.io.Serializable;

/**
 * The server's security (crypto) policy.
 */
public class CryptoPolicySettings implements Serializable
{
	private static final long serialVersionUID = 1L;
}
