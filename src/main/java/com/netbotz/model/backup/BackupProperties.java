package com.netbotz.model.backup;

import java.io.Serializable;

/**
 * The properties of the server's backups.
 */
public class BackupProperties implements Serializable
{
	private static final long serialVersionUID = 1L;

	private String _password;

	public void setPassword(String password)
	{
		_password = password;
	}
}
