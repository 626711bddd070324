package com.netbotz.device.model.devscan;

/**
 * A Modbus device scanner DDF.
 */
public class ModbusScanDDF extends DeviceScanDDF
{
	private static final long serialVersionUID = 1L;

	public ModbusScanDDF(String xml, String fileName)
	{
		super(xml, fileName);
	}
}
