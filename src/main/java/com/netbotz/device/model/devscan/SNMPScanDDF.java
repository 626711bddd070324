/*
 * SNMP flavour of the DDF base that adds its own id field, set and read apart from the DDF id the
 * base stores.
 */
package com.netbotz.device.model.devscan;

/**
 * An SNMP device scanner DDF.
 */
public class SNMPScanDDF extends DeviceScanDDF
{
	private static final long serialVersionUID = 1L;

	private String _id;

	public SNMPScanDDF(String xml)
	{
		// Leaves the file name null.
		this(xml, null);
	}

	public SNMPScanDDF(String xml, String fileName)
	{
		super(xml, fileName);
	}

	public String getId()
	{
		return _id;
	}

	public void setId(String id)
	{
		_id = id;
	}
}
