/*
 * A serializable event carrying one change kind, UPDATED or EXPIRED, fixed by the constructor; a
 * null kind is stored as given, since nothing checks it.
 */
package com.netbotz.xfer.events;

import java.io.Serializable;

/**
 * The server tells that the license changed.
 */
public class LicenseChangeEvent implements Serializable
{
	private static final long serialVersionUID = 1L;

	public enum LicenseChangeType
	{
		UPDATED, EXPIRED
	}

	private final LicenseChangeType _type;

	public LicenseChangeEvent(LicenseChangeType type)
	{
		_type = type;
	}

	public LicenseChangeType getType()
	{
		return _type;
	}
}
