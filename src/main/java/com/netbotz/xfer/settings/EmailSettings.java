package com.netbotz.xfer.settings;

import java.io.Serializable;

/**
 * The server's email settings.
 */
public class EmailSettings implements Serializable
{
	private static final long serialVersionUID = 1L;
}
