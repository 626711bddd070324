/*
 * Serializable holder of a Modbus connection's encGUID, given once to the constructor, and a
 * default flag; neither field has a setter here.
 */
package com.netbotz.device.model.devscan;

import java.io.Serializable;

/**
 * How a device is reached by Modbus.
 */
public class ModbusDeviceCommSettings implements Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean _default;
	private String _encGUID;

	public ModbusDeviceCommSettings(String encGUID)
	{
		_encGUID = encGUID;
	}

	public boolean isDefault()
	{
		return _default;
	}

	public String getEncGUID()
	{
		return _encGUID;
	}
}
