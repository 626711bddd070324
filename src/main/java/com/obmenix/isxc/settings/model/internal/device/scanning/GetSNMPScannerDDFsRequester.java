/*
 * Downloads the SNMP scan DDF list from the server and moves the first DDF flagged as a user DDF
 * out of it. That DDF is returned by getUserSnmpDDF and the rest by getSnmpDDFs.
 */
package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.isxc.util.Host;
import com.netbotz.device.model.devscan.SNMPScanDDF;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;

public class GetSNMPScannerDDFsRequester extends AbstractXmlServerRequester
{
	private static final String REQUEST_URL = "/nbc/compress/devicescan/getSNMPDDFs";

	private SNMPScanDDF[]		snmpDDFs;	
	private SNMPScanDDF		snmpDDFUser;

	public GetSNMPScannerDDFsRequester(Host host)
	{
		super(host,REQUEST_URL);
	}

	protected void handleXmlResult( ObjectInputStream input ) throws ClassNotFoundException, IOException
	{
		@SuppressWarnings("unchecked")
		List<SNMPScanDDF> allDDFObjs = (List<SNMPScanDDF>) input.readObject();
		
		// If the server sends null, both fields stay null, and so do both getters.
		if ( allDDFObjs != null )
		{
			for(SNMPScanDDF ddf : allDDFObjs)
			{
				if(ddf.isUserDDF())
				{
					// Only the first user DDF is taken out. The break right after remove stops the
					// loop from advancing over a changed list, which for standard java.util lists
					// would throw ConcurrentModificationException.
					allDDFObjs.remove(ddf);
					snmpDDFUser = ddf;
					break;
				}
			}
			
			this.snmpDDFs = allDDFObjs.toArray(new SNMPScanDDF[0]);
		}
	}

	@Override
	protected HttpHints decorateHttpHints( HttpHints h ) throws IOException
	{
		return super.decorateHttpHints(h);
	}

	public SNMPScanDDF[] getSnmpDDFs()
	{
		return snmpDDFs;
	}

	public SNMPScanDDF getUserSnmpDDF()
	{
		return snmpDDFUser;
	}
}
