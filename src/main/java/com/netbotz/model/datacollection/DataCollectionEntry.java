/*
 * Immutable, serializable record of a data collection entry: its id, the device group it applies
 * to, an interval and an enabled flag, all fixed by the constructor and read through getters.
 */
package com.netbotz.model.datacollection;

import java.io.Serializable;

/**
 * An entry of the server's data collection.
 */
public class DataCollectionEntry implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _id;
	private final String _deviceGroupId;
	private final int _interval;
	private final boolean _enabled;

	public DataCollectionEntry(String id, String deviceGroupId, int interval, boolean enabled)
	{
		_id = id;
		_deviceGroupId = deviceGroupId;
		_interval = interval;
		_enabled = enabled;
	}

	public String getId()
	{
		return _id;
	}

	public String getDeviceGroupId()
	{
		return _deviceGroupId;
	}

	public int getInterval()
	{
		return _interval;
	}

	public boolean isEnabled()
	{
		return _enabled;
	}
}
