package com.netbotz.model.remoteresource;

import java.io.Serializable;

/**
 * Where a remote resource, such as a backup share, is found.
 */
public class RemoteResourceConfig implements Serializable
{
	private static final long serialVersionUID = 1L;
}
