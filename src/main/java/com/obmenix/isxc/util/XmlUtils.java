package com.obmenix.isxc.util;

import java.io.StringReader;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

/**
 * XML helpers.
 */
public class XmlUtils
{
	/**
	 * Parses the XML text with SAX, reporting to the handler.
	 */
	public static void parse(String xml, DefaultHandler handler) throws Exception
	{
		SAXParserFactory.newInstance().newSAXParser().parse(new InputSource(new StringReader(xml)), handler);
	}
}
