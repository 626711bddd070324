/*
 * Serializable value naming one server backup by the id set at construction; there is no setter.
 */
package com.netbotz.model.backup;

import java.io.Serializable;

/**
 * A backup the server keeps.
 */
public class BackupEntry implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String _id;

	public BackupEntry(String id)
	{
		_id = id;
	}

	public String getId()
	{
		return _id;
	}
}
