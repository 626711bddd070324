package com.netbotz.upgrade.model;

/**
 * A package list or package descriptor that is missing or can't be read.
 */
public class UpgradeException extends Exception
{
	private static final long serialVersionUID = 1L;

	public UpgradeException(String message, Throwable cause)
	{
		super(message, cause);
	}
}
