/*
 * Asks the server to remove the given SNMP scan DDFs by sending the collection as XML in one
 * "ddfs" parameter. The response body is not read.
 */
package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.isxc.util.Host;
import com.netbotz.device.model.devscan.SNMPScanDDF;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collection;

public class RemoveSNMPScannerDDFsRequester extends AbstractXmlServerRequester
{
	private final Collection<SNMPScanDDF>		_settings;

	public RemoveSNMPScannerDDFsRequester(Host host, Collection<SNMPScanDDF> settings)
	{
		super(host, "/nbc/compress/devicescan/removeSNMPDDFs");
		
		_settings = settings;
	}

	protected void handleXmlResult( ObjectInputStream input ) throws ClassNotFoundException, IOException
	{
		
	}

	@Override
	protected HttpHints decorateHttpHints( HttpHints h ) throws IOException
	{
		final HttpHints hints = super.decorateHttpHints(h);
		
		hints.addParameter( "ddfs", objectToXml(_settings) );

		return hints;
	}

	/**
	 * The constructor's collection is returned as the same reference, letting callers tell which
	 * DDFs a finished request covered.
	 */
	public Collection<SNMPScanDDF> getScannerDDFs()
	{
		return _settings;
	}
}
