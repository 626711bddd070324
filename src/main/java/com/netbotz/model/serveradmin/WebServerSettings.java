package com.netbotz.model.serveradmin;

import java.io.Serializable;

/**
 * The server's web server settings.
 */
public class WebServerSettings implements Serializable
{
	private static final long serialVersionUID = 1L;
}
