package com.netbotz.xfer.settings;

import java.io.Serializable;

/**
 * The status of the server's disk array.
 */
public class DiskArrayStatus implements Serializable
{
	private static final long serialVersionUID = 1L;
}
