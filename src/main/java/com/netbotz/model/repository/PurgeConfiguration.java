package com.netbotz.model.repository;

import java.io.Serializable;

/**
 * When the repositories are purged.
 */
public class PurgeConfiguration implements Serializable
{
	private static final long serialVersionUID = 1L;
}
