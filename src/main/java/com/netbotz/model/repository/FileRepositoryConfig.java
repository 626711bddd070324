package com.netbotz.model.repository;

import java.io.Serializable;

/**
 * A repository kept in files.
 */
public class FileRepositoryConfig extends RepositoryConfig
{
	private static final long serialVersionUID = 1L;
}
