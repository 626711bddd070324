package com.obmenix.isxc.services;

/**
 * A service that the client loads when the user logs in.
 */
public interface IStartupService
{
	String getTaskMessage();

	boolean loadModel();

	void unloadModel();
}
