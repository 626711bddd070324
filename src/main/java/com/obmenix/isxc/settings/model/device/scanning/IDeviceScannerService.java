/*
 * Declares the device scanning contract around SNMP DDFs: reading installed and new DDFs,
 * converting a parsed DDF into a ScanDDF, updating or deleting DDFs and their supplemental OIDs,
 * updating crawled objects and enclosures one at a time or by list, validating DDFs, and managing
 * SNMP communication settings and the update host.
 */
package com.obmenix.isxc.settings.model.device.scanning;

import com.netbotz.device.model.devscan.SNMPDeviceCommSettings;
import com.netbotz.device.model.devscan.SNMPScanDDF;
import com.netbotz.net.url.HttpError;
import com.netbotz.parser.variable.NbCrawledObject;
import com.netbotz.parser.variable.NbEnclosure;
import com.netbotz.parser.variable.NbSNMPScanDDF;
import com.netbotz.request.CrawlersRequester;

import java.util.Collection;
import java.util.List;

public interface IDeviceScannerService {

	/**
	 * Host names for the dev, stage and production update servers, given without a scheme or path.
	 */
	public final static String DEV_UPDATE_URL = "updates-dev.vendor.example";
	public final static String STAGE_UPDATE_URL = "updates-stage.vendor.example";
	public final static String PRODUCTION_UPDATE_URL = "updates.vendor.example";
	
	CrawlersRequester getVBotCrawledObject();
	
	Collection<SNMPScanDDF> getSNMPDDFs();
	
	/**
	 * Turns the parsed DDF form into a ScanDDF, whose toXml writes the supplemental OIDs back out
	 * as XML.
	 */
	ScanDDF convertToScanDDF(NbSNMPScanDDF ddf);
	
	SNMPScanDDF[] readNewDdf(String path);

	void updateUserDDF(NbSNMPScanDDF ddf);
	
	void updateInstalledDDFs(Collection<SNMPScanDDF> ddfs);

	
	void updateCrawledObject(NbCrawledObject obj);
	
	void updateCrawledObjects(List<NbCrawledObject> objsToMatch);

	void updateEnclosure(NbEnclosure obj);
	
	void updateEnclosures(List<NbEnclosure> objsToMatch);

	boolean deleteDDF(SNMPScanDDF ddf);
	
	/**
	 * A supplemental OID to remove is identified by three ids: the OID itself, its DDF and its
	 * rule.
	 */
	void deleteSupplementalOID(String supplementalOidId, String ddfId, String ruleId);
	

	String getUpdateUrl();
	
	void setUpdateUrl(String url);
	
	/**
	 * Reports the validation result as a collection of Integers instead of throwing.
	 */
	Collection<Integer> validateSNMPDDFs(Collection<SNMPScanDDF> ddfs);
	
	SNMPDeviceCommSettings getSNMPDefaultCommSettings();
	
	SNMPDeviceCommSettings[] getSNMPDeviceCommSettings();
	
	 /**
	  * Unlike the other setters in this interface, this one returns an HttpError for the caller to
	  * check.
	  */
	 HttpError setSNMPDeviceCommSettings(List<SNMPDeviceCommSettings> commSettings);
	
}
