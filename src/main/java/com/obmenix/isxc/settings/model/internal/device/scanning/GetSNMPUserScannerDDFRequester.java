/*
 * Fetches the user SNMP scan DDF together with the numeric sensor type and unit lists, all read
 * from one serialized response.
 */
package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.isxc.util.Host;
import com.netbotz.device.model.devscan.DeviceScanDDFNumSensorType;
import com.netbotz.device.model.devscan.DeviceScanDDFUnitsType;
import com.netbotz.device.model.devscan.SNMPScanDDF;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;

public class GetSNMPUserScannerDDFRequester extends	AbstractXmlServerRequester
{
	private static final String REQUEST_URL = "/nbc/compress/devicescan/getSNMPUserDDF";

	private SNMPScanDDF										_settings;
	private List<DeviceScanDDFNumSensorType>				_sensorTypes;
	private List<DeviceScanDDFUnitsType>					_sensorUnits;
	
	
	public GetSNMPUserScannerDDFRequester(Host host)
	{
		super(host,REQUEST_URL);
	}

	protected void handleXmlResult(ObjectInputStream input)
			throws ClassNotFoundException, IOException {
		 // The three reads must match the order the server writes them: DDF, then sensor types,
		 // then units. A mismatch shows up as a ClassCastException or as lists holding the wrong
		 // element type.
		 _settings = (SNMPScanDDF) input.readObject();
		 // The list casts are unchecked, so element types are only verified when elements are
		 // used.
		 _sensorTypes = (List<DeviceScanDDFNumSensorType>) input.readObject();
		 
		 _sensorUnits = (List<DeviceScanDDFUnitsType>) input.readObject();
	}

	@Override
	protected HttpHints decorateHttpHints(HttpHints h) throws IOException 
	{
		return super.decorateHttpHints(h);
	}
	
	public SNMPScanDDF getUserScannerDDF()
	{
		return _settings;
	}
	
	public List<DeviceScanDDFNumSensorType> getNumSensorTypeInfo()
	{
		return _sensorTypes;
	}
	
	public List<DeviceScanDDFUnitsType> getNumSensorUnits()
	{
		return _sensorUnits;
	}
}
