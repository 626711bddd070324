/*
 * Holds two values in public final fields, set once by the constructor and read directly.
 */
package com.netbotz.util;

import java.io.Serializable;

/**
 * Two values.
 */
public class Pair<A, B> implements Serializable
{
	private static final long serialVersionUID = 1L;

	public final A first;
	public final B second;

	public Pair(A first, B second)
	{
		this.first = first;
		this.second = second;
	}
}
