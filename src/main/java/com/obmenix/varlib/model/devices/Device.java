/*
 * A device identified by an id fixed at construction; Bot extends it with a Host.
 */
package com.obmenix.varlib.model.devices;

import java.io.Serializable;

/**
 * A device the server monitors.
 */
public class Device implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _id;

	public Device(String id)
	{
		_id = id;
	}

	public String getId()
	{
		return _id;
	}
}
