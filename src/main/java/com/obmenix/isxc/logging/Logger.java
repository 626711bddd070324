/*
 * One shared instance, from getInstance, sends error messages, with or without a throwable, to the
 * java.util.logging logger named com.obmenix.isxc at SEVERE level.
 */
package com.obmenix.isxc.logging;

import java.util.logging.Level;

/**
 * The client's log.
 */
public class Logger
{
	private static final Logger INSTANCE = new Logger();

	private final java.util.logging.Logger _logger = java.util.logging.Logger.getLogger("com.obmenix.isxc");

	public static Logger getInstance()
	{
		return INSTANCE;
	}

	public void logError(String message)
	{
		_logger.severe(message);
	}

	public void logError(String message, Throwable t)
	{
		_logger.log(Level.SEVERE, message, t);
	}
}
