package com.netbotz.xfer.settings;

import java.io.Serializable;

/**
 * What a mass config request sends to the server.
 */
public class MassConfigPayload implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final MassConfigDataContainer _container;

	public MassConfigPayload(MassConfigDataContainer container)
	{
		_container = container;
	}

	public MassConfigDataContainer getContainer()
	{
		return _container;
	}
}
