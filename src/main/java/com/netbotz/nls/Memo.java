package com.netbotz.nls;

import java.io.Serializable;

/**
 * A message for the user.
 */
public abstract class Memo implements Serializable
{
	private static final long serialVersionUID = 1L;

	public abstract String getMessage();
}
