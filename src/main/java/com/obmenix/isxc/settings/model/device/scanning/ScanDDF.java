/*
 * Builds the XML for a DDF that carries user-defined supplemental OIDs. Callers create a ScanDDF
 * with an id, set an optional name, version, schema version and removal flag, add ScanOID objects,
 * then call toXml. toXml writes each OID's own XML inside the root element in insertion order.
 * Optional attributes are left out of the XML while their fields are null.
 */
package com.obmenix.isxc.settings.model.device.scanning;

import com.netbotz.util.ToXml;

import java.util.ArrayList;
import java.util.List;

/**
 * Stores DDF information and its supplemental OIDs.
 */
public class ScanDDF implements ToXml {
	
	/**
	 * Returned by getVersion when no version has been set or the version is only whitespace.
	 */
	private static final String DEFAULT_VERSION = "1";

	private final String _id;
	
	private String _name;
	
	/**
	 * Schema version; the XML uses 1.1 when unset.
	 */
	private String _schemaVersion;
	
	/**
	 * Held as the text yes or no so toXml can write it straight into the canremove attribute; it
	 * stays null until setCanRemove is called, and getCanRemove reads null as false.
	 */
	private String _canRemove;
	
	/**
	 * The DDF version
	 */
	private String _version;
	
	/**
	 * Keeps insertion order, which is the order the OIDs appear in the XML; duplicates are
	 * allowed.
	 */
	private final ArrayList<ScanOID> _oids;
	
	/**
	 * If create a ScanDDF just set a ID and add ScanOIDs with the deviceId field set.
	 */
	public ScanDDF(final String id){
		this._id = id;
		_oids = new ArrayList<ScanOID>();
	}
	
	public String getDDFId(){
		return _id;
	}
	
	public void setName(final String name){
		_name = name;
	}
	
	public String getName(){
		return _name;
	}
	
	/**
	 * Fills _schemaVersion; setting it back to null brings back the 1.1 fallback in toXml.
	 */
	public void setSchemeVersion(final String version){
		_schemaVersion = version;
	}
	
	public void setVersion(final String version){
		_version = version;
	}
	
	/**
	 * Falls back to 1 for null or blank input, e.g. a version of two spaces gives 1. toXml reads
	 * the field directly instead, so there a blank version is still written as the ddfversion
	 * attribute.
	 */
	public String getVersion(){
		if (_version == null) {
        return DEFAULT_VERSION;
    }
		if (_version.trim().isEmpty()) {
        return DEFAULT_VERSION;
    }
		return _version;
	}
	
	/**
	 * Null is dropped without error, so the list only ever holds real OIDs for toXml.
	 */
	public void addScanOID(final ScanOID scanOID){
		if(scanOID != null) {
        _oids.add(scanOID);
    }	
	}
	
	public void setCanRemove(final boolean canRemove){
		_canRemove = canRemove ? "yes" : "no";
	}
	
	public boolean getCanRemove(){
		if(_canRemove == null) {
        return false;
    }
		return _canRemove.equals("yes");
	}
	
	/**
	 * Returns the internal list itself, so adding or removing through it changes what toXml
	 * writes.
	 */
	public List<ScanOID> getScanOIDs(){
		return _oids;
	}
	
	/**
	 * Removes only the first OID whose device id equals the argument and then stops; later
	 * duplicates stay, and with no match the list is unchanged.
	 */
	public void removeScanOID(final String deviceId){
		for(int i = 0; i < _oids.size(); i++){
			if(_oids.get(i).getDeviceId().equals(deviceId)){
				_oids.remove(i);
				break;
			}
		}
	}

	
	@Override
	public String toXml() {
		// Values are inserted exactly as given. Example: id 7 and name X with nothing else set
		// gives root attributes ddfid 7 and ddfname X, then a schemaVersion element of 1.1, the
		// comment marker, and the OIDs.
		StringBuilder xml = new StringBuilder("<APC_DDF ddfid=\"" + _id + "\"");
		if(_name != null){
			xml.append(" ddfname=\"" + _name + "\"");
		}
		if(_version != null){
			xml.append(" ddfversion=\"" + _version +"\"");
		}
		if(_canRemove != null){
			xml.append(" canremove=\"" + _canRemove + "\"");
		}
		xml.append('>');
		if(_schemaVersion != null){
			xml.append("<schemaVersion>" + _schemaVersion + "</schemaVersion>");
		}else{
			xml.append("<schemaVersion>1.1</schemaVersion>");
		}
		xml.append("<!-- Customer defined supplemental OIDs -->");
		for(ScanOID scanOID : _oids){
			xml.append(scanOID.toXml());
		}
		xml.append("</APC_DDF>");
		return xml.toString();
	}

}
