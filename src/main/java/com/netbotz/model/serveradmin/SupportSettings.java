package com.netbotz.model.serveradmin;

import java.io.Serializable;

/**
 * The server's support settings.
 */
public class SupportSettings implements Serializable
{
	private static final long serialVersionUID = 1L;
}
