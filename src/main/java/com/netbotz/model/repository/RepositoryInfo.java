package com.netbotz.model.repository;

import java.io.Serializable;

/**
 * A repository as the server lists it.
 */
public class RepositoryInfo implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _id;

	public RepositoryInfo(String id)
	{
		_id = id;
	}
}
