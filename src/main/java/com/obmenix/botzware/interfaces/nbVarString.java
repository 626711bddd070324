/*
 * Holds a single String from the constructor in a final field; getValue gives it back as it was.
 */
package com.obmenix.botzware.interfaces;

import java.io.Serializable;

/**
 * A text value.
 */
public class nbVarString implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _value;

	public nbVarString(String value)
	{
		_value = value;
	}

	public String getValue()
	{
		return _value;
	}
}
