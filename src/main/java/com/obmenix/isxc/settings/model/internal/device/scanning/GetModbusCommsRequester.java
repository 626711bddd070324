/*
 * Requests Modbus communication settings from the server in one of two modes chosen by the
 * constructor. The device-list mode uses getModbusComms with an nbDeviceID parameter per id and
 * reads three serialized objects: the settings list, alert profiles and DDFs. The default mode
 * uses getModbusDefaultComms and reads only the settings list. handleXmlResult splits off the
 * first default-flagged settings, turns the alert profile strings into plain strings and drops the
 * first user DDF. The getters return these results once the requester has run.
 */
package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.botzware.interfaces.nbVarNLSString;
import com.obmenix.isxc.util.Host;
import com.netbotz.device.model.devscan.ModbusDeviceCommSettings;
import com.netbotz.device.model.devscan.ModbusScanDDF;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GetModbusCommsRequester extends AbstractXmlServerRequester
{
	private static final String REQUEST_URL = "/nbc/compress/devicescan/getModbusComms";
	private static final String REQUEST_URL_DEFAULT = "/nbc/compress/devicescan/getModbusDefaultComms";

	/**
	 * Null until a result is handled, and stays null if the server sends no settings list.
	 */
	private ModbusDeviceCommSettings[] modbusComms;
	private ModbusDeviceCommSettings modbusCommsDefault;
	private Map<String, String> alertProfileInfo;
	private ModbusScanDDF[] modbusDDFs;

	/**
	 * Null in default mode, and then no device parameters are added.
	 */
	private final Collection<String> devices;
	
	public GetModbusCommsRequester(Host host, Collection<String> devices)
	{	super(host, REQUEST_URL);
		this.devices = devices;
	}
	
	public GetModbusCommsRequester(Host host)
	{	super(host, REQUEST_URL_DEFAULT);
		this.devices = null;
	}
	
	/**
	 * Objects must be read in the order the server writes them: the settings list first, then,
	 * except in default mode, the alert profile map and the DDF list.
	 */
	@SuppressWarnings("unchecked")
	protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
	{
		List<ModbusDeviceCommSettings> allScanObjs = (List<ModbusDeviceCommSettings>) input.readObject();
		Map<String, nbVarNLSString> allAlertProfiles = null;
		List<ModbusScanDDF> allDDFObjs = null;
		if (!REQUEST_URL_DEFAULT.equals(page))
		{
			allAlertProfiles = (Map<String, nbVarNLSString>) input.readObject();	
			allDDFObjs = (List<ModbusScanDDF>) input.readObject();
		}		
		
		if (allScanObjs != null)
		{
			// Only the first default entry is moved out. The break right after remove ends the
			// for-each before the next iteration step, which would otherwise throw
			// ConcurrentModificationException.
			for (ModbusDeviceCommSettings so : allScanObjs)
			{
				if (so.isDefault())
				{
					allScanObjs.remove(so);
					this.modbusCommsDefault = so;
					break;
				}
			}
			this.modbusComms = allScanObjs.toArray(new ModbusDeviceCommSettings[allScanObjs.size()]);
		}
		
		// Always non-null after a result has been handled; it is empty in default mode.
		alertProfileInfo = new HashMap<String, String>();
		if (allAlertProfiles != null)
		{
			for( Map.Entry<String, nbVarNLSString> e : allAlertProfiles.entrySet())
			{
				// Each localised value is reduced to the string returned by its getValue.
				alertProfileInfo.put(e.getKey(), e.getValue().getValue());
			}
		}
		
		//DDFs
		if (allDDFObjs != null)
		{
			//Get rid of the user ddf
			for (ModbusScanDDF ddf : allDDFObjs)
			{
				// Only the first user DDF is removed, and it is discarded rather than kept.
				if (ddf.isUserDDF())
				{
					allDDFObjs.remove(ddf);
					break;
				}
			}
			this.modbusDDFs = allDDFObjs.toArray( new ModbusScanDDF[allDDFObjs.size()]);
		}
	}
	
	protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
	{
		HttpHints httpHints =  super.decorateHttpHints(hints);
		
		// Each id becomes its own nbDeviceID parameter, so the ids A and B add two parameters.
		final String DEVICE_ID_TAG = "nbDeviceID";
	
		// Look at the current list to figure out what to request
		if (devices != null)
		{
			for (String id : devices)
				httpHints.addParameter(DEVICE_ID_TAG, id);
		}

		return httpHints;
	}
	
	public ModbusDeviceCommSettings[] getModbusComms()
	{
		return modbusComms;
	}
	
	public ModbusDeviceCommSettings getDefaultModbusComms()
	{
		return modbusCommsDefault;
	}

	public Map<String, String> getAlertProfileInfo()
	{
		return alertProfileInfo;
	}
	
	public ModbusScanDDF[] getModbusDDFs()
	{
		return modbusDDFs;
	}
}
