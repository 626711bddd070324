/*
 * Wraps one XStream instance, built on a StAX driver and set up in the constructor, to write
 * objects as XML and read them back. It works on one object at a time or through XStream object
 * streams, and isDecodable tries a full read and reports only whether that read succeeded.
 */
package com.netbotz.xfer;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.XStreamException;
import com.thoughtworks.xstream.converters.basic.AbstractSingleValueConverter;
import com.thoughtworks.xstream.io.xml.StaxDriver;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Writer;
import java.util.TimeZone;

/**
 * Turns objects into XML and back, singly or as an object stream.
 */
public class Decoder
{
	private final XStream _xstream = new XStream(new StaxDriver());

	public Decoder()
	{
		// Reading is permitted for types under these package trees; the "**" pattern also matches
		// subpackages.
		_xstream.allowTypesByWildcard(new String[] {"com.netbotz.**", "com.obmenix.**", "java.**"});
		// Classes named in the XML are resolved through the loader that loaded Decoder.
		_xstream.setClassLoader(Decoder.class.getClassLoader());
		_xstream.aliasType("time-zone", TimeZone.class);
		_xstream.registerConverter(new TimeZoneConverter());
	}

	/** Writes a time zone as its ID. */
	private static class TimeZoneConverter extends AbstractSingleValueConverter
	{
		@Override
		public boolean canConvert(Class type)
		{
			return type != null && TimeZone.class.isAssignableFrom(type);
		}

		@Override
		public Object fromString(String id)
		{
			// Unknown IDs do not fail here, because TimeZone.getTimeZone returns GMT for them.
			return TimeZone.getTimeZone(id);
		}

		@Override
		public String toString(Object zone)
		{
			return ((TimeZone) zone).getID();
		}
	}

	public String toXml(Object o)
	{
		return _xstream.toXML(o);
	}

	public Object fromXml(String xml)
	{
		return _xstream.fromXML(xml);
	}

	public boolean isDecodable(String text)
	{
		if (text == null || text.isEmpty())
			return false;
		try
		{
			// The decoded object is built and then discarded; exceptions other than
			// XStreamException still propagate to the caller.
			fromXml(text);
			return true;
		}
		catch (XStreamException e)
		{
			return false;
		}
	}

	public ObjectInputStream createObjectInputStream(InputStream in) throws IOException
	{
		return _xstream.createObjectInputStream(in);
	}

	public ObjectOutputStream createObjectOutputStream(Writer out) throws IOException
	{
		return _xstream.createObjectOutputStream(out);
	}
}
