/*
 * Fetches the Modbus scan DDF list from the server. The first DDF flagged as a user DDF is moved
 * out into its own field, and the rest become the DDF array. Both stay null if the server sends no
 * list.
 */
package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.isxc.util.Host;
import com.netbotz.device.model.devscan.ModbusScanDDF;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;

public class GetModbusScannerDDFsRequester extends AbstractXmlServerRequester
{
	private static final String REQUEST_URL = "/nbc/compress/devicescan/getModbusDDFs";
	private ModbusScanDDF[] modbusDDFs;
	private ModbusScanDDF modbusDDFUser;
	
	public GetModbusScannerDDFsRequester(Host host)
	{
		super(host, REQUEST_URL);
	}

	@SuppressWarnings("unchecked")
	protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
	{
		List<ModbusScanDDF> allDDFObjs = (List<ModbusScanDDF>) input.readObject();
		if (allDDFObjs != null)
		{
			//Get rid of the user ddf
			for (ModbusScanDDF ddf : allDDFObjs)
			{
				// The break after remove stops the for-each before the next step, which would
				// otherwise throw ConcurrentModificationException; any later user DDFs stay in the
				// array.
				if (ddf.isUserDDF())
				{
					allDDFObjs.remove(ddf);
					this.modbusDDFUser = ddf;
					break;
				}
			}
			this.modbusDDFs = allDDFObjs.toArray( new ModbusScanDDF[allDDFObjs.size()]);
		}
	}
	
	/**
	 * Adds no parameters beyond those the superclass sets.
	 */
	protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
	{
		return super.decorateHttpHints(hints);
	}
	
	public ModbusScanDDF[] getModbusDDFs()
	{
		return modbusDDFs;
	}
	
	public ModbusScanDDF getUserModbusDDF()
	{
		return modbusDDFUser;
	}
}
