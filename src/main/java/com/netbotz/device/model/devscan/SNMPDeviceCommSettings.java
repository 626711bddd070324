/*
 * Serializable holder of an SNMP connection's encGUID, given once to the constructor, and a
 * default flag; neither field has a setter here.
 */
package com.netbotz.device.model.devscan;

import java.io.Serializable;

/**
 * How a device is reached by SNMP.
 */
public class SNMPDeviceCommSettings implements Serializable
{
	private static final long serialVersionUID = 1L;

	private boolean _default;
	private String _encGUID;

	public SNMPDeviceCommSettings(String encGUID)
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
