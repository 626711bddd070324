package com.netbotz.xfer.settings;

import java.io.Serializable;

/**
 * A network interface of the server.
 */
public class IfConfig implements Serializable
{
	private static final long serialVersionUID = 1L;
}
