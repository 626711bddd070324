/*
 * An immutable wrapper of one String, set at construction and returned unchanged by getValue, null
 * included.
 */
package com.obmenix.botzware.interfaces;

import java.io.Serializable;

/**
 * A text value.
 */
public class nbVarNLSString implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _value;

	public nbVarNLSString(String value)
	{
		_value = value;
	}

	public String getValue()
	{
		return _value;
	}
}
