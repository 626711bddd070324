/*
 * Requests SNMP communication settings from the server in one of two modes chosen by the
 * constructor. The device-list mode uses getSNMPComms with an nbDeviceID parameter per id and
 * reads the settings list and an alert profile map. The default mode uses getSNMPDefaultComms and
 * reads only the settings list. handleXmlResult moves the first default-flagged settings into
 * their own field, keeps the rest as an array and turns the alert profile strings into plain
 * strings. The results are read through the getters after the requester has run.
 */
package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.botzware.interfaces.nbVarNLSString;
import com.obmenix.isxc.util.Host;
import com.netbotz.device.model.devscan.SNMPDeviceCommSettings;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetSNMPCommsRequester extends AbstractXmlServerRequester
{
	private static final String REQUEST_URL = "/nbc/compress/devicescan/getSNMPComms";
	private static final String REQUEST_URL_DEFAULT = "/nbc/compress/devicescan/getSNMPDefaultComms";

	private SNMPDeviceCommSettings[] snmpComms;
	private SNMPDeviceCommSettings snmpCommsDefault;
	private Map<String, String> alertProfileInfo;

	/**
	 * Null in default mode; a null or empty collection adds no device parameters.
	 */
	private final Collection<String> devices;
	
	public GetSNMPCommsRequester(Host host, Collection<String> devices)
	{	super(host, REQUEST_URL);
		this.devices = devices;
	}
	
	public GetSNMPCommsRequester(Host host)
	{	super(host, REQUEST_URL_DEFAULT);
		this.devices = null;
	}
	
	@SuppressWarnings("unchecked")
	protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
	{
		// The alert profile map follows the settings list in the stream and is read only when the
		// inherited page is not the default URL.
		List<SNMPDeviceCommSettings> allScanObjs = (List<SNMPDeviceCommSettings>) input.readObject();
		Map<String, nbVarNLSString> allAlertProfiles = null;
		if (!REQUEST_URL_DEFAULT.equals(page))
			allAlertProfiles = (Map<String, nbVarNLSString>) input.readObject();
		
		if (allScanObjs != null)
		{
			for (SNMPDeviceCommSettings so : allScanObjs)
			{
				if (so.isDefault())
				{
					// The break right after remove ends the for-each before the next step, which
					// would otherwise throw ConcurrentModificationException; only the first
					// default entry is split off.
					allScanObjs.remove(so);
					this.snmpCommsDefault = so;
					break;
				}
			}
			this.snmpComms = allScanObjs.toArray(new SNMPDeviceCommSettings[allScanObjs.size()]);
		}
		
		// Always non-null once a result has been handled; it stays empty in default mode.
		alertProfileInfo = new HashMap<String, String>();
		if (allAlertProfiles != null)
		{
			for( Map.Entry<String, nbVarNLSString> e : allAlertProfiles.entrySet())
			{
				alertProfileInfo.put(e.getKey(), e.getValue().getValue());
			}
		}
	}
	
	protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
	{
		HttpHints httpHints =  super.decorateHttpHints(hints);
		
		final String DEVICE_ID_TAG = "nbDeviceID";
	
		// Look at the current list to figure out what to request
		if (devices != null)
		{
			// Each id is sent as a separate nbDeviceID parameter, so three ids add three
			// parameters.
			for (String id : devices)
				httpHints.addParameter(DEVICE_ID_TAG, id);
		}

		return httpHints;
	}
	
	public SNMPDeviceCommSettings[] getSNMPComms()
	{
		return snmpComms;
	}
	
	public SNMPDeviceCommSettings getDefaultSNMPComms()
	{
		return snmpCommsDefault;
	}

	public Map<String, String> getAlertProfileInfo()
	{
		return alertProfileInfo;
	}
}
