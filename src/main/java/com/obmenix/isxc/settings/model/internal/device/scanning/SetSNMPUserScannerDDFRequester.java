package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.isxc.util.Host;
import com.netbotz.device.model.devscan.SNMPScanDDF;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Sends a user SNMP scanner DDF to the server.
 */
public class SetSNMPUserScannerDDFRequester extends AbstractXmlServerRequester
{
	/*
	 * Member fields.
	 */
	private final SNMPScanDDF _settings;

	/**
	 * Constructor.
	 */
	public SetSNMPUserScannerDDFRequester(final Host host, final SNMPScanDDF settings)
	{
		super(host,"/nbc/compress/devicescan/setSNMPUserDDF");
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
		HttpHints hints = super.decorateHttpHints(baseHints);
		hints.addParameter("userddf",objectToXml(_settings));
		return hints;
	}

	/**
	 * Accessor for the settings.
	 * @return the user scanner ddf
	 */
	public SNMPScanDDF getUserScannerDDF()
	{
		return _settings;
	}
}
