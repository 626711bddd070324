/*
 * Sends a collection of Modbus scan DDFs to the server's setModbusDDFs endpoint. The constructor
 * fixes the path and keeps the collection, decorateHttpHints turns the whole collection into one
 * XML "ddfs" parameter on top of the base hints, and handleXmlResult ignores the reply.
 */
package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.isxc.util.Host;
import com.netbotz.device.model.devscan.ModbusScanDDF;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collection;

/**
 * Sends the modbus scanner DDFs to the server.
 */
public class SetModbusScannerDDFsRequester extends AbstractXmlServerRequester
{
	/*
	 * Member fields.
	 */
	private final Collection<ModbusScanDDF> _settings;

	/**
	 * Constructor.
	 */
	public SetModbusScannerDDFsRequester(final Host host, final Collection<ModbusScanDDF> settings)
	{
		super(host,"/nbc/compress/devicescan/setModbusDDFs");
		_settings = settings;
	}

	protected void handleXmlResult(final ObjectInputStream input)
	          throws ClassNotFoundException, IOException
	{
		// Nothing to do.
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	protected HttpHints decorateHttpHints(final HttpHints baseHints)
	          throws IOException
	{
		// Builds on the base class's hints so the parameters it adds are kept.
		HttpHints hints = super.decorateHttpHints(baseHints);
		hints.addParameter("ddfs",objectToXml(_settings));
		return hints;
	}

	/**
	 * Accessor for the settings.
	 * @return the scanner ddfs
	 */
	public Collection<ModbusScanDDF> getScannerDDFs()
	{
		// Returns the same collection given to the constructor, since no copy is made.
		return _settings;
	}
}
