package com.netbotz.model.repository;

import java.io.Serializable;

/**
 * A repository of the server's data.
 */
public class RepositoryConfig implements Serializable
{
	private static final long serialVersionUID = 1L;
}
