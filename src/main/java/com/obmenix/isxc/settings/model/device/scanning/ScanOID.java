/*
 * Holds one user-defined supplemental OID and renders it as a device element whose numeric sensor
 * reads that OID, for ScanDDF to embed in its XML. Fields are filled through setters after the
 * no-argument constructor.
 */
package com.obmenix.isxc.settings.model.device.scanning;

import com.netbotz.util.ToXml;

/**
 * 
 * A class that can convert a OID into the proper supplemental OID XML format.
 * 
 */
public class ScanOID implements ToXml {

	/**
	 * Written as the ruleid attribute of every numSensor element this class produces.
	 */
	public static final String RULEID = "USER";
	
	public static final String RULEIDPREFIX = "USER_";
	
	private String _oid;
	
	private String _type;
	
	private String _label;
	
	private String _units;
	
	private String _deviceId;
	
	public ScanOID(){
		
	}

	public void setOID(String oid) {
		this._oid = oid;
	}
	
	public String getOID(){
		return _oid;
	}
	
	public String getDeviceId() {
		return _deviceId;
	}

	public void setDeviceId(String deviceId) {
		this._deviceId = deviceId;
	}
	
	public void setType(String type) {
		this._type = type;
	}
	
	public String getType(){
		return _type;
	}

	public void setLabel(String label) {
		this._label = label;
	}
	
	public String getLabel(){
		return _label;
	}

	public void setUnits(String units) {
		this._units = units;
	}
	
	public String getUnits(){
		return _units;
	}

	@Override
	public String toXml() {
		// Device id, OID and type are always written, and the OID appears twice: once as the
		// must-exist check and once as the value to read. Units and then label are added only when
		// non-null.
		StringBuilder xml = new StringBuilder("<device deviceid=\"" + _deviceId + "\">"
				+ "<oidMustExist oid=\"" + _oid + "\"/><numSensor ruleid=\"" + RULEID + "\">" +
				"<type>" + _type + "</type><value><getOid>" + _oid + "</getOid></value>");
		if(_units != null){
			xml.append("<units>" + _units + "</units>");
		}
		if(_label != null){
			xml.append("<label>" + _label + "</label>");
		}
		xml.append("</numSensor></device>");
		return xml.toString();
	}


}
