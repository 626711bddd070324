/*
 * Fetches and writes SNMP device-scanner data for the settings model: scanner DDFs, SNMP
 * communication settings, user DDFs, supplemental OIDs, crawled objects and enclosures. Most calls
 * build a requester against the host from ServerConnectionData, run it directly and then read its
 * result. Crawled-object and enclosure calls go through runRequester instead, which wraps the
 * requester in a mass-config payload for the server bot and registers this object as the feedback
 * listener. loadingModelData counts those outstanding requests up, feedbackReceived counts them
 * back down, and callers poll the counter every 500 ms up to a fixed limit. DDF XML is parsed with
 * XmlUtils and scanner content handlers, either to fill in DDF attributes or to check DDF
 * structure.
 */
package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.isxc.device.model.device.IDeviceService;
import com.obmenix.isxc.logging.Logger;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.device.scanning.IDeviceScannerService;
import com.obmenix.isxc.settings.model.device.scanning.ScanDDF;
import com.obmenix.isxc.util.Host;
import com.obmenix.isxc.util.HostUtils;
import com.obmenix.isxc.util.XmlUtils;
import com.obmenix.varlib.model.devices.Bot;
import com.obmenix.varlib.model.devices.Device;
import com.obmenix.varlib.model.security.Permission;
import com.netbotz.device.model.devscan.DeviceScanDDF;
import com.netbotz.device.model.devscan.SNMPDeviceCommSettings;
import com.netbotz.device.model.devscan.SNMPScanDDF;
import com.netbotz.device.model.devscan.ScannerDDFAttributeContentHandler;
import com.netbotz.device.model.devscan.ScannerDDFValidationContentHandler;
import com.netbotz.net.url.HttpError;
import com.netbotz.parser.variable.NbCrawledObject;
import com.netbotz.parser.variable.NbEnclosure;
import com.netbotz.parser.variable.NbSNMPScanDDF;
import com.netbotz.request.CrawlersRequester;
import com.netbotz.request.CrawlersWriteRequester;
import com.netbotz.request.EnclosureWriteRequester;
import com.netbotz.request.IFeedbackListener;
import com.netbotz.request.MassConfigRequester;
import com.netbotz.request.MassConfigSetRequester;
import com.netbotz.request.MassConfigWriteRequester;
import com.netbotz.request.NBCRequester;
import com.netbotz.request.Requester;
import com.netbotz.xfer.settings.MassConfigDataContainer;
import com.netbotz.xfer.settings.MassConfigPayload;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.ui.PlatformUI;

public class DeviceScannerService implements IFeedbackListener, IDeviceScannerService
{
	/**
	 * Profile name passed into every MassConfigDataContainer that runRequester builds.
	 */
	public static final String NBC_CONFIG_PROFILE = "nbc.config.profile";

	/**
	 * Mass-config requests started by runRequester whose feedback has not yet been received; the
	 * wait loops in this class poll it until it drops back to zero.
	 */
	private int loadingModelData = 0;
	
	/**
	 * Set by feedbackReceived when a feedback container carries a CrawlersRequester as its read
	 * requester; getVBotCrawledObject returns it.
	 */
	private CrawlersRequester crawlersRequester;	

	/**
	 * Update host used by getDDFUpdateHost when readNewDdf is called without a filename;
	 * setUpdateUrl replaces it.
	 */
	private String updateUrl = PRODUCTION_UPDATE_URL;

	//Get SNMP scanner DDFs
	public Collection<SNMPScanDDF> getSNMPDDFs()
	{
		// Runs the requester on the calling thread and then copies its DDFs into a new ArrayList
		// for the caller.
		GetSNMPScannerDDFsRequester getDDFs = new GetSNMPScannerDDFsRequester(ServerConnectionData.getInstance().getHost());
		getDDFs.run();
		Collection<SNMPScanDDF> scanDDFs = new ArrayList<SNMPScanDDF>();
		
		for (SNMPScanDDF scanDDF : getDDFs.getSnmpDDFs())
			scanDDFs.add(scanDDF);

		return scanDDFs;
	}

	
	
	/**
	 * Sends a CrawlersRequester to the server bot through mass config and waits for the feedback
	 * to arrive. The result is whatever feedbackReceived stored, or null if no crawler feedback
	 * came back within the wait.
	 */
	public CrawlersRequester getVBotCrawledObject()
	{
		//Read the crawled objects from the server via mass config
		IDeviceService deviceService = PlatformUI.getWorkbench().getService(IDeviceService.class);
		CrawlersRequester req = new CrawlersRequester(((Bot) deviceService.getServer()).getHost(), true);
		// Cleared before sending so that a result stored by an earlier call cannot be returned for
		// this one.
		crawlersRequester = null;
		runRequester((Bot) deviceService.getServer(), req);
		int count = 0;
		//TODO fix me
		while (loadingModelData != 0)
		{
			try
			{
				// 180 polls of 500 ms give the 90-second limit; after that the current value of
				// crawlersRequester is returned even if requests are still outstanding.
				if (count >= 3 * 60) //90 seconds
					break;
				count++;
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				// Restores the interrupt flag so that callers can still see the interrupt, and
				// stops waiting.
				Thread.currentThread().interrupt();
				break;
			}
		}
		return crawlersRequester;
	}


	//Get SNMP default comm settings
	public SNMPDeviceCommSettings getSNMPDefaultCommSettings()
	{
		// The single-argument constructor selects the default-settings URL; the result is the
		// first entry the server flagged as default, or null if there is none.
		GetSNMPCommsRequester gscr = new GetSNMPCommsRequester(ServerConnectionData.getInstance().getHost());
		gscr.run();
		
		return gscr.getDefaultSNMPComms();
	}

	//Get SNMP device comm settings
	public SNMPDeviceCommSettings[] getSNMPDeviceCommSettings()
	{
		// Null means no nbDeviceID parameters are added to the request, which is the case for
		// admin users.
		Collection<String> deviceIds = null;

		//Non-admin users only get the devices they may configure
		if (!ServerConnectionData.getInstance().getUser().isAdmin())
		{
	    	//Get If user has PERM_BOT_CONFIG
			IDeviceService deviceService = PlatformUI.getWorkbench().getService(IDeviceService.class);
			Collection<Device> devicesWithPermission = deviceService.getAllDevicesWithPerm(new Permission[]{Permission.PERM_BOT_CONFIG});
			deviceIds = new ArrayList<String>();
			for (Device d: devicesWithPermission)
			{
				deviceIds.add(d.getId());
			}
		}

		GetSNMPCommsRequester gscr = new GetSNMPCommsRequester(ServerConnectionData.getInstance().getHost(), deviceIds);
		gscr.run();
				
		// Returns the settings left after the default entry has been split off, or null if the
		// server returned no list.
		return gscr.getSNMPComms();
	}
	
	//Set SNMP device configuration
	public HttpError setSNMPDeviceCommSettings (List<SNMPDeviceCommSettings> commSettings)
	{
		// Stays null on success, so callers treat a null return as "saved".
		HttpError error = null;
		// Build list of devices ids to set settings for
		Collection<String> deviceIds = new ArrayList<String>();
		// Device ids sent with the request are taken from getEncGUID of each setting, in list
		// order.
		for (SNMPDeviceCommSettings setting : commSettings)
			deviceIds.add(setting.getEncGUID());
		
		SetSNMPCommsRequester sscr = new SetSNMPCommsRequester(ServerConnectionData.getInstance().getHost(), commSettings, deviceIds);
		sscr.run();
		
		if (!sscr.isSuccess())
		{
			error = sscr.getHttpError();
		}
		
		return error;
	}

	//Convert toscanDDF
	public ScanDDF convertToScanDDF(NbSNMPScanDDF nbScanDDF)
	{
		DDFScannerContentHandler handler = new DDFScannerContentHandler();
		ScanDDF convertedDDF = null;
		try
		{
		// Any parse failure is swallowed here, so the method returns null in that case.
		XmlUtils.parse(nbScanDDF.getXML(), handler );
		convertedDDF = handler.getScanDDF();
		}
		catch( Exception e)
		{

		}	
		return convertedDDF;
	}
	
	/**
	 * A null filename downloads DDFs from the update host; otherwise they are read from the named
	 * file. Each returned DDF then gets its ID, and for a valid ID also its name, revision and
	 * removability, taken from its own XML.
	 */
	public SNMPScanDDF[] readNewDdf(String filename) {
		ScannerDDFUpdateRequester updateReq = null;
		if (filename == null)
			updateReq = new ScannerDDFUpdateRequester(getDDFUpdateHost());
		else
			updateReq = new ScannerDDFUpdateRequester(filename);

		updateReq.run();

		SNMPScanDDF[] scanDDFs = updateReq.getScanDDFs();

		// If we seemed to have fetched something, verify:
		if (scanDDFs != null && scanDDFs.length > 0) {
			// first, get DDFID, DDFName, DDFRevision from the downloaded XML
			// which we will store in the scanDDF object so we don't have to carry
			//  around an ID/name lookup table. Take care of is-user DDF removable-ness.
			ScannerDDFAttributeContentHandler handler = new ScannerDDFAttributeContentHandler();

			for (SNMPScanDDF ddf : scanDDFs) {

				// One handler is shared across the loop, so it is reset before each DDF to drop
				// the values from the previous one.
				handler.reset();
				
				try {
					XmlUtils.parse(ddf.getXML(), handler);

					// A DDF with no ID attribute is stored with an empty ID rather than null.
					if (handler.getDDFID() == null) {
						ddf.setDDFID("");
					} else {
						ddf.setDDFID(handler.getDDFID());
					}

					// validate DDF ID attribute;
					// only proceed if ID is valid.
					if (ddf.validateDDFID(handler.getDDFID())) {
						// ID valid; proceed
						ddf.setDDFName(handler.getDDFName());
						// Name, revision and removability are only filled in when validateDDFID
						// accepts the ID read by the handler.
						ddf.setDDFRevision(handler.getDDFRevision());
						// user DDFs cannot be removed, period.
						ddf.setCanRemove(ddf.isUserDDF() ? false : handler.canRemove());
					}

				} catch (Exception e) {
					// error downloading or extracting the DDFID,DDFName, or DDFRevision,
					// We should never get here.

				}
			}
		}
		return scanDDFs;
	}
	
	//Get the update url
	private Host getDDFUpdateHost() {
		// Production, stage and any unrecognised URL resolve with true; only the dev host resolves
		// with false.
		if (PRODUCTION_UPDATE_URL.equals(updateUrl) || "updatesstage.vendor.example".equals(updateUrl)) {
			return HostUtils.resolve(updateUrl, true);
		} else 
			if ("updatesdev.vendor.example".equals(updateUrl)) {
			return HostUtils.resolve(updateUrl, false);
		} else {
			return HostUtils.resolve(updateUrl, true);
		}
	}	
	
	/**
	 * Rebuilds an SNMPScanDDF from the given XML, with ID, revision and removability taken from
	 * that XML, and sends it to the server. Any parse or build failure is logged and nothing is
	 * sent.
	 */
	public void updateUserDDF(NbSNMPScanDDF nbSNMPScanDDF) {
		//Identify Data
		ScannerDDFAttributeContentHandler handler = new ScannerDDFAttributeContentHandler();
        handler.reset();
        SNMPScanDDF ddf = null;
        try {
            XmlUtils.parse(nbSNMPScanDDF.getXML(), handler);

            ddf = new SNMPScanDDF(nbSNMPScanDDF.getXML());
            // Without an ID attribute in the XML, the id of the passed object is used through
            // setId instead.
            if (handler.getDDFID() == null) {
                ddf.setId(nbSNMPScanDDF.getId());
            } else {
                ddf.setDDFID(handler.getDDFID());
            }

            // user DDFs cannot be removed, period.
            
                ddf.setDDFRevision(handler.getDDFRevision());
                // User DDFs are always marked non-removable, whatever the XML says.
                ddf.setCanRemove(ddf.isUserDDF() ? false : handler.canRemove());

            
        } catch (Throwable e) {
            // error getting DD attribute values or converting to
            // string: send nothing.
            Logger.getInstance().logError("updateUserDDF", e);
            return;
        }
		
        // update the user DDF on the server;
        // don't care about return value
        SetSNMPUserScannerDDFRequester req = new SetSNMPUserScannerDDFRequester(ServerConnectionData.getInstance().getHost(), ddf);
        // The outcome of this request is not checked.
        req.run();
	}


	//Update installed DDFs
	public void updateInstalledDDFs(Collection<SNMPScanDDF> nbDDFs)
	{
		//Update
		SetSNMPScannerDDFsRequester writeReq = new SetSNMPScannerDDFsRequester(ServerConnectionData.getInstance().getHost(), nbDDFs);
     	writeReq.run();
	}

	//Update crawled object
	public void updateCrawledObject(NbCrawledObject crawledObj)
	{
		//Update
		IDeviceService deviceService = PlatformUI.getWorkbench().getService(IDeviceService.class);
		// Sent through mass config; the loop below waits at most 5 polls of 500 ms (2.5 s). The
		// counter is shared, so the loop also waits on any other request that is still
		// outstanding.
		CrawlersWriteRequester writeReq = new CrawlersWriteRequester(((Bot) deviceService.getServer()).getHost(), crawledObj, false);
		runRequester((Bot) deviceService.getServer(), writeReq);				
	
		
		int count = 0;
		//TODO fix me
		while (loadingModelData != 0)
		{
			try
			{
				if (count >= 5) //2.5 seconds
					break;
				count++;
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				break;
			}
		}
	}
	
	//Update crawled object
	public void updateCrawledObjects(List<NbCrawledObject> crawledObjs)
	{
		//Update
		IDeviceService deviceService = PlatformUI.getWorkbench().getService(IDeviceService.class);
		// Same path as updateCrawledObject with a list, but with a longer limit of 10 polls (5 s).
		CrawlersWriteRequester writeReq = new CrawlersWriteRequester(((Bot) deviceService.getServer()).getHost(), crawledObjs, false);
		runRequester((Bot) deviceService.getServer(), writeReq);			
	
		
		int count = 0;
		//TODO fix me
		while (loadingModelData != 0)
		{
			try
			{
				if (count >= 10) //5 seconds
					break;
				count++;
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				break;
			}
		}
	}
	
	
	public void updateEnclosure(NbEnclosure enclosure)
	{
		//Update
		
		IDeviceService deviceService = PlatformUI.getWorkbench().getService(IDeviceService.class);
		// Enclosure writes also go through mass config; the limit here is 10 polls (5 s).
		EnclosureWriteRequester writeReq = new EnclosureWriteRequester(((Bot) deviceService.getServer()).getHost(), enclosure);
		runRequester((Bot) deviceService.getServer(), writeReq);			
	
		
		int count = 0;
		//TODO fix me
		while (loadingModelData != 0)
		{
			try
			{
				if (count >= 10) //5 seconds
					break;
				count++;
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				break;
			}
		}
	}
		
		public void updateEnclosures(List<NbEnclosure> enclosures)
	{
		//Update
		IDeviceService deviceService = PlatformUI.getWorkbench().getService(IDeviceService.class);
		// Same as updateEnclosure with a list; the limit is 5 polls (2.5 s).
		EnclosureWriteRequester writeReq = new EnclosureWriteRequester(((Bot) deviceService.getServer()).getHost(), enclosures);
		runRequester((Bot) deviceService.getServer(), writeReq);			
	
		
		int count = 0;
		//TODO fix me
		while (loadingModelData != 0)
		{
			try
			{
				if (count >= 5) //2.5 seconds
					break;
				count++;
				Thread.sleep(500);
			}
			catch (InterruptedException e)
			{
				Thread.currentThread().interrupt();
				break;
			}
		}
	}
	
	//Delete a DDF
	public boolean deleteDDF(SNMPScanDDF ddf)
	{
		// Wraps the single DDF in a one-element collection for the bulk remove requester.
		Collection<SNMPScanDDF> ddfs = new ArrayList<SNMPScanDDF>();
		ddfs.add(ddf);
		RemoveSNMPScannerDDFsRequester rssdr = new RemoveSNMPScannerDDFsRequester(ServerConnectionData.getInstance().getHost(), ddfs);
		rssdr.run();
        
		return rssdr.isSuccess();
	}
	
	//Delete supplemental OIDs
	public void deleteSupplementalOID(String supplementalOidId, String ddfId, String ruleId)
	{
		RemoveSupplementalOIDRequester req = new RemoveSupplementalOIDRequester(ServerConnectionData.getInstance().getHost(), supplementalOidId, ddfId, ruleId);
		req.run();
	}

	
	/**
	 * Only MassConfigSetRequester and MassConfigWriteRequester are sent. Set requesters go as
	 * "getMassConfigSettings" and write requesters as "doMassConfig"; the set check runs first.
	 * Any other requester type sends nothing and leaves the counter unchanged, so the caller's
	 * wait loop exits at once when no other request is outstanding.
	 */
	private void runRequester(Bot bot, Requester requester) 
	{
		// Setup Mass Config at the device		
		MassConfigDataContainer dataContainer = null;
		String massConfigString = "";			
		if (requester instanceof MassConfigSetRequester) 
		{
			dataContainer = new MassConfigDataContainer(bot.getHost(),
					(MassConfigSetRequester) requester, null, NBC_CONFIG_PROFILE); 
			massConfigString = "getMassConfigSettings";
		} 
		else if (requester instanceof MassConfigWriteRequester) 
		{
			dataContainer = new MassConfigDataContainer(bot.getHost(),
					(MassConfigWriteRequester) requester, null, NBC_CONFIG_PROFILE); 
			massConfigString = "doMassConfig";
		}		
				
		if (dataContainer!= null )
		{
	        // The bot id is used as both the bot id and the pod id of the container.
	        dataContainer.setRequestStatus((short) 1);
			dataContainer.setBotId(bot.getId());
			dataContainer.setPodId(bot.getId());

			MassConfigPayload configPayload = new MassConfigPayload(dataContainer);
			
			//Do a pass through the mass config requester
			MassConfigRequester mcr = new MassConfigRequester(ServerConnectionData.getInstance().getHost(), configPayload, massConfigString, this);
			// Incremented before run, so a decrement made by feedback delivered during run cannot
			// come before the matching increment.
			loadingModelData++;
			mcr.run();		
		}
	}
	
	
	/**
	 * Each feedback event lowers the outstanding count by one, whatever its type. Only a container
	 * whose read requester is a CrawlersRequester updates crawlersRequester.
	 */
	public void feedbackReceived(NBCRequester source, Object event) 
	{
		if (event instanceof MassConfigDataContainer)
		{
			if ( ((MassConfigDataContainer)event).getReadRequester() instanceof CrawlersRequester)
				crawlersRequester = (CrawlersRequester)((MassConfigDataContainer)event).getReadRequester();
		}

		loadingModelData--;
	}

	
	
	public String getUpdateUrl() {
		return updateUrl;
	}

	public void setUpdateUrl(String url) {
		updateUrl = url;
	}

	/**
	 * Returns the zero-based positions, in iteration order, of the DDFs that fail validation; a
	 * missing protocol tag is accepted. Example: for three DDFs where the second has two root
	 * tags, the result is [1].
	 */
	public Collection<Integer> validateSNMPDDFs(Collection<SNMPScanDDF> ddfs)
	{
		return validateScannerDDFs(ddfs, "snmp", true);
	}

	/**
	 * A DDF whose XML fails to parse counts as bad. ddfpos is advanced after the try block, so
	 * positions stay aligned with the input either way.
	 */
	private Collection<Integer> validateScannerDDFs(Collection<? extends DeviceScanDDF> ddfs, String protTag, boolean okMissing)
	{

        Collection<Integer> badDDFpos = new ArrayList<Integer>();
        
        ScannerDDFValidationContentHandler handler = new ScannerDDFValidationContentHandler(protTag);
        int ddfpos = 0;
        for(DeviceScanDDF ddf: ddfs) {
            try {
                handler.reset();
                XmlUtils.parse(ddf.getXML(), handler);
                if(!ddfOk(handler, okMissing)) {
                    badDDFpos.add(ddfpos);
                }
            } catch (Throwable t) {
                badDDFpos.add(ddfpos);
            }
            ddfpos++;
        }
        return badDDFpos;
    }

    // handler has already parsed the file;
    // if okMissing, it means a missing protocol tag is considered
    //ok rather than an error.
    private boolean ddfOk (ScannerDDFValidationContentHandler handler, boolean okMissing)
    {
        // Needs exactly one root tag. With no protocol tag the result is okMissing, without
        // checking protocol-specific tags. With exactly one protocol tag it also needs exactly one
        // protocol-specific tag. Example: 1 root, 0 protocol tags and okMissing true gives true.
        if (handler.getRootTagCount() == 0)
        {
            // no root!
            return false;
        }
        if (handler.getRootTagCount() > 1)
        {
            // Multiple root?
            return false;
        }
        if (handler.getProtocolTagCount() == 0)
        {
        	//Missing protocol tag is only ok if okMissing
            return okMissing;
        }
        if (handler.getProtocolTagCount() > 1)
        {
            // multiple protocol tags?
            return false;
        }
        if (handler.getProtocolSpecificTagCount() == 0 )
        {
            // need at least one protocol-specific tag
            return false;
        }
        if (handler.getProtocolSpecificTagCount() >1 )
        {
            // multiple protocol-specific tags?
            return false;
        }

        return true;
    }
}
