package com.netbotz.parser.variable;

import java.io.Serializable;

/**
 * An SNMP DDF as a device reports it: its id and XML.
 */
public class NbSNMPScanDDF implements Serializable
{
	private static final long serialVersionUID = 1L;

	private final String _id;
	private final String _xml;

	public NbSNMPScanDDF(String id, String xml)
	{
		_id = id;
		_xml = xml;
	}

	public String getId()
	{
		return _id;
	}

	public String getXML()
	{
		return _xml;
	}
}
