/*
 * Keeps the name passed to the constructor in a final field that no method here reads.
 */
package com.obmenix.isxc.fileTransferClient;

import java.io.Serializable;

/**
 * Settings of a file transfer client.
 */
public class FileTransferClientSettings implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _name;

	public FileTransferClientSettings(String name)
	{
		_name = name;
	}
}
