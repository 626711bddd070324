/*
 * SAX handler that counts, over one parse, the APC_DDF elements at document root, the elements
 * named by the protocol tag at any depth, and the elements one level below an open protocol
 * element. The counts are read after parsing, and reset clears them and the depth tracking before
 * reuse.
 */
package com.netbotz.device.model.devscan;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Counts what a valid DDF must hold: APC_DDF roots, protocol tags (such as "snmp" or "modbus")
 * and the protocol-specific tags directly inside a protocol tag.
 */
public class ScannerDDFValidationContentHandler extends DefaultHandler
{
	private static final String ROOT = "APC_DDF";

	private final String _protTag;
	private int _rootTagCount;
	private int _protocolTagCount;
	private int _protocolSpecificTagCount;
	private int _depth;
	/**
	 * -1 means no protocol element is open; otherwise it is the depth of the open one.
	 */
	private int _protocolDepth = -1;

	public ScannerDDFValidationContentHandler(String protTag)
	{
		_protTag = protTag;
	}

	public void reset()
	{
		_rootTagCount = 0;
		_protocolTagCount = 0;
		_protocolSpecificTagCount = 0;
		_depth = 0;
		_protocolDepth = -1;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs)
	{
		_depth++;
		if (_depth == 1 && ROOT.equals(qName))
			_rootTagCount++;
		// Counts children of the protocol element, not grandchildren: in
		// <APC_DDF><snmp><a><b/></a></snmp>, with snmp at depth 2, only a (depth 3) counts.
		if (_protocolDepth != -1 && _depth == _protocolDepth + 1)
			_protocolSpecificTagCount++;
		if (_protTag.equals(qName))
		{
			_protocolTagCount++;
			_protocolDepth = _depth;
		}
	}

	@Override
	public void endElement(String uri, String localName, String qName)
	{
		// Closing the protocol element clears the marker before the depth drops, so later siblings
		// are not counted.
		if (_depth == _protocolDepth)
			_protocolDepth = -1;
		_depth--;
	}

	public int getRootTagCount()
	{
		return _rootTagCount;
	}

	public int getProtocolTagCount()
	{
		return _protocolTagCount;
	}

	public int getProtocolSpecificTagCount()
	{
		return _protocolSpecificTagCount;
	}
}
