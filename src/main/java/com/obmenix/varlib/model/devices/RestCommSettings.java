package com.obmenix.varlib.model.devices;

import java.io.Serializable;

/**
 * How a REST device is reached.
 */
public class RestCommSettings implements Serializable
{
	private static final long serialVersionUID = 1L;
}
