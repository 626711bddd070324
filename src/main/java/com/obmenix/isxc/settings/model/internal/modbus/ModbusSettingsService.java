/*
 * Carries out Modbus settings operations for the client, each by running a requester against the
 * connected server's host. It reads and sets the BMS mode, lists, removes and installs scanner
 * DDFs, and reads and writes per-device and default communication settings. New DDFs come either
 * from a named file or from an update host chosen by the updateUrl field, and are then parsed to
 * fill in their id, name, revision and removability. A separate validation parses each DDF's XML
 * and reports the positions of those whose tag structure is not as expected.
 */
package com.obmenix.isxc.settings.model.internal.modbus;

import com.obmenix.isxc.device.model.device.IDeviceService;
import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.internal.device.scanning.GetModbusCommsRequester;
import com.obmenix.isxc.settings.model.internal.device.scanning.GetModbusScannerDDFsRequester;
import com.obmenix.isxc.settings.model.internal.device.scanning.ModbusScannerDDFUpdateRequester;
import com.obmenix.isxc.settings.model.internal.device.scanning.RemoveModbusScannerDDFsRequester;
import com.obmenix.isxc.settings.model.internal.device.scanning.SetModbusCommsRequester;
import com.obmenix.isxc.settings.model.internal.device.scanning.SetModbusScannerDDFsRequester;
import com.obmenix.isxc.settings.model.internal.modbus.requesters.GetBMSModeRequester;
import com.obmenix.isxc.settings.model.internal.modbus.requesters.SetBMSModeRequester;
import com.obmenix.isxc.settings.model.modbus.IModbusSettingsService;
import com.obmenix.isxc.util.Host;
import com.obmenix.isxc.util.HostUtils;
import com.obmenix.isxc.util.XmlUtils;
import com.obmenix.varlib.model.devices.Device;
import com.obmenix.varlib.model.modbusslave.ModbusServiceStatus;
import com.obmenix.varlib.model.security.Permission;
import com.netbotz.device.model.devscan.DeviceScanDDF;
import com.netbotz.device.model.devscan.ModbusDeviceCommSettings;
import com.netbotz.device.model.devscan.ModbusScanDDF;
import com.netbotz.device.model.devscan.ScannerDDFAttributeContentHandler;
import com.netbotz.device.model.devscan.ScannerDDFValidationContentHandler;
import com.netbotz.net.url.HttpError;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.eclipse.ui.PlatformUI;

public class ModbusSettingsService implements IModbusSettingsService 
{
    /**
     * Host name used when readNewDdf() is given no file name; setUpdateUrl() changes it and
     * getDDFUpdateHost() decides how it is resolved.
     */
    private String updateUrl = "updates.example";
    
    public ModbusServiceStatus getBMSMode() 
    {
        GetBMSModeRequester req = new GetBMSModeRequester(ServerConnectionData.getInstance().getHost());
        req.run();
        return req.getModbusServiceStatus();
    }
    
    public void setBMSMode(ModbusServiceStatus bmsMode) 
    {
        SetBMSModeRequester req = new SetBMSModeRequester(ServerConnectionData.getInstance().getHost(), bmsMode);
        req.run();
    }
    
    public Collection<ModbusScanDDF> getModbusDDFs()
    {
        GetModbusScannerDDFsRequester getDDFs = new 
        GetModbusScannerDDFsRequester(ServerConnectionData.getInstance().getHost());
        getDDFs.run();
        
        // Copies the requester's results into a new list, so the caller gets its own collection.
        final Collection<ModbusScanDDF> scanDDFs = new ArrayList<ModbusScanDDF>();
        for ( ModbusScanDDF scanDDF : getDDFs.getModbusDDFs() )
        {
            scanDDFs.add(scanDDF);
        }
        
        return scanDDFs;
    }
    
    public void removeDDF(final ModbusScanDDF ddf)
    {
        // The removal requester takes a collection, so the single DDF is wrapped in a one-element
        // list.
        final Collection<ModbusScanDDF> ddfs = new ArrayList<ModbusScanDDF>();
        ddfs.add(ddf);
        final RemoveModbusScannerDDFsRequester removeDDFs = new RemoveModbusScannerDDFsRequester(ServerConnectionData.getInstance().getHost(), ddfs);
        removeDDFs.run();
    }
    
    public ModbusDeviceCommSettings[] getModbusDeviceCommSettings()
    {
        Collection<String>deviceIds = null;
        
        // Admins send no id filter (null); other users send only the ids of devices they hold bot
        // configuration permission on, which may be an empty list.
        if (!ServerConnectionData.getInstance().getUser().isAdmin() )
        {
            IDeviceService deviceService = PlatformUI.getWorkbench().getService(IDeviceService.class);
            Collection<Device>devicesWithPermission = deviceService.getAllDevicesWithPerm(Permission.PERM_BOT_CONFIG);

            deviceIds = new ArrayList<String>();
            for(Device d : devicesWithPermission)
            {
                deviceIds.add(d.getId());
            }
        }
        
        GetModbusCommsRequester gmcr = new GetModbusCommsRequester(ServerConnectionData.getInstance().getHost(), deviceIds);
        gmcr.run();
                
        return gmcr.getModbusComms();
    }
    
    public ModbusDeviceCommSettings getModbusDefaultCommSettings()
    {
        // The host-only constructor is used here, and only the default settings are read from the
        // result.
        GetModbusCommsRequester gmcr = new GetModbusCommsRequester(ServerConnectionData.getInstance().getHost());
        gmcr.run();
        
        return gmcr.getDefaultModbusComms();
    }
    
    public HttpError setModbusDeviceCommSettings(List<ModbusDeviceCommSettings> commSettings)
    {
        HttpError error = null;
        
        Collection<String>deviceIds = new ArrayList<String>();
        // One encoded GUID per setting, in the same order as the settings list.
        for(ModbusDeviceCommSettings setting : commSettings)
        {
            deviceIds.add(setting.getEncGUID());
        }
        
        SetModbusCommsRequester smcr = new SetModbusCommsRequester(ServerConnectionData.getInstance().getHost(), commSettings, deviceIds);
        smcr.run();
        
        // Returns null on success and the requester's HttpError otherwise, so callers test the
        // result for null.
        if ( !smcr.isSuccess() )
        {
            error = smcr.getHttpError();
        }
        
        return error;
    }
    
    public ModbusScanDDF[] readNewDdf(final String filename)
    {
        ModbusScannerDDFUpdateRequester updateReq =  null;
        
        // A null file name means the DDFs are downloaded from the update host instead of read from
        // a file.
        if( filename == null )
        {
            updateReq = new ModbusScannerDDFUpdateRequester(getDDFUpdateHost());
        }
        else
        {
            updateReq = new ModbusScannerDDFUpdateRequester(filename);
        }
        
        updateReq.run();
        
        ModbusScanDDF[] scanDDFs = updateReq.getScanDDFs();
                        
        // A null or empty result is returned as it is, without parsing.
        if ( (scanDDFs != null) && (scanDDFs.length > 0) )
        {
            ScannerDDFAttributeContentHandler handler = new ScannerDDFAttributeContentHandler();

            for ( final ModbusScanDDF ddf : scanDDFs )
            {
                // One handler is reused for every DDF, so it is reset before each parse.
                handler.reset();
                try
                {
                    XmlUtils.parse(ddf.getXML(), handler);

                    // A DDF with no id in its XML gets an empty string id; validateDDFID() is
                    // still passed the handler's raw value, which may be null.
                    if ( handler.getDDFID() == null )
                    {
                        ddf.setDDFID("");
                    }
                    else
                    {
                        ddf.setDDFID(handler.getDDFID());
                    }

                    if ( ddf.validateDDFID(handler.getDDFID()) )
                    {
                        ddf.setDDFName(handler.getDDFName());
                        ddf.setDDFRevision(handler.getDDFRevision());
                        // User DDFs are never removable; for the others the value parsed from the
                        // XML decides.
                        ddf.setCanRemove(ddf.isUserDDF()?false:handler.canRemove());
                    }
                }
                catch ( Exception e )
                {
                    // A DDF whose XML fails to parse stays in the returned array with whatever
                    // fields were set before the failure.
                    continue;
                }
            }
        }
        
        return scanDDFs;
    }
    
    private Host getDDFUpdateHost()
    {
        // Only the dev host name resolves with false; the production name, the stage name and any
        // other value all resolve with true, so a custom host name reaches the second resolve
        // call.
        if ( !("updates.example".equals(updateUrl)) && !("updatesstage.example".equals(updateUrl)) )
        {
            if ( "updatesdev.example".equals(updateUrl) )
            {
                // the dev host is resolved without https
                return HostUtils.resolve(updateUrl, false);
            }
            
            return HostUtils.resolve(updateUrl, true);
        }
        else
        {
            return HostUtils.resolve(updateUrl, true);
        }
    }
    
    public void updateInstalledDDFs(Collection<ModbusScanDDF> ddfs)
    {
        SetModbusScannerDDFsRequester smsdr = new SetModbusScannerDDFsRequester(ServerConnectionData.
                getInstance().getHost(), ddfs);
        smsdr.run();
    }

    public String getUpdateUrl() 
    {
        return updateUrl;
    }

    public void setUpdateUrl(String url) 
    {
        updateUrl = url;
    }
    
    public Collection<Integer> validateModbusDDFs(Collection<ModbusScanDDF> ddfs) 
    {
        // Modbus DDFs must carry a modbus protocol tag; with okMissing false a DDF lacking one is
        // reported as bad.
        return validateScannerDDFs(ddfs, "modbus", false);
    }    
    
    private Collection<Integer> validateScannerDDFs(Collection<? extends DeviceScanDDF> ddfs, String protTag, boolean okMissing)
    {        
        // Collects zero-based positions, in iteration order, of DDFs that fail; for three DDFs
        // where only the second fails the result is [1].
        Collection<Integer> badDDFpos = new ArrayList<Integer>();
        
        ScannerDDFValidationContentHandler handler = new ScannerDDFValidationContentHandler(protTag);
        
        int ddfpos = 0;
        
        for ( final DeviceScanDDF ddf : ddfs )
        {
            try
            {
                handler.reset();
                XmlUtils.parse(ddf.getXML(), handler);

                if ( !ddfOk(handler, okMissing) )
                {
                    badDDFpos.add(ddfpos);
                }
            }
            catch (Throwable t ) 
            {
                // Any Throwable from parsing, errors included, marks this DDF as bad instead of
                // ending the whole check.
                badDDFpos.add(ddfpos);
            }

            // Incremented for every DDF, good or bad, so positions match the input order.
            ddfpos++;            
        }
    
        return badDDFpos;

    }
    
    
    /**
     * A DDF passes only with exactly one root tag, exactly one protocol tag and exactly one
     * protocol-specific tag.
     */
    private boolean ddfOk(ScannerDDFValidationContentHandler handler, boolean okMissing)
    {
        if ( handler.getRootTagCount() == 0 )
        {
            return false;
        }
        
        if ( handler.getRootTagCount() > 1 )
        {
            return false;
        }
        
        if ( handler.getProtocolTagCount() == 0 )
        {
            // With no protocol tag the result is okMissing alone, so the protocol-specific count
            // is not checked in that case.
            return (okMissing);
        }
        
        if ( handler.getProtocolTagCount() > 1 )
        {
            return false;
        }
        
        if ( handler.getProtocolSpecificTagCount() == 0 )
        {
            return false;
        }
        
        if ( handler.getProtocolSpecificTagCount() > 1 )
        {
            return false;
        }
        
        return true;
    }    

}
