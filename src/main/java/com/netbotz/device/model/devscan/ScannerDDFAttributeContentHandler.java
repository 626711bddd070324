/*
 * SAX handler that copies the ddfid, ddfname, ddfversion and canremove attributes of an APC_DDF
 * element into fields, which the getters read once parsing ends. Call reset between documents,
 * since the fields keep their last values; if several APC_DDF elements appear, the last one wins.
 */
package com.netbotz.device.model.devscan;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the id, name, revision and removability from the APC_DDF root of a DDF.
 */
public class ScannerDDFAttributeContentHandler extends DefaultHandler
{
	private static final String ROOT = "APC_DDF";

	private String _ddfId;
	private String _ddfName;
	private String _ddfRevision;
	private boolean _canRemove;

	public void reset()
	{
		_ddfId = null;
		_ddfName = null;
		_ddfRevision = null;
		_canRemove = false;
	}

	@Override
	public void startElement(String uri, String localName, String qName, Attributes attrs)
	{
		if (ROOT.equals(qName))
		{
			// A missing attribute leaves the field null.
			_ddfId = attrs.getValue("ddfid");
			_ddfName = attrs.getValue("ddfname");
			_ddfRevision = attrs.getValue("ddfversion");
			// Only the exact value "yes" counts as removable; a missing attribute or "YES" gives
			// false.
			_canRemove = "yes".equals(attrs.getValue("canremove"));
		}
	}

	public String getDDFID()
	{
		return _ddfId;
	}

	public String getDDFName()
	{
		return _ddfName;
	}

	public String getDDFRevision()
	{
		return _ddfRevision;
	}

	public boolean canRemove()
	{
		return _canRemove;
	}
}
