package com.obmenix.isxc.settings.model.modbus;

import com.obmenix.varlib.model.modbusslave.ModbusServiceStatus;
import com.netbotz.device.model.devscan.ModbusDeviceCommSettings;
import com.netbotz.device.model.devscan.ModbusScanDDF;
import com.netbotz.net.url.HttpError;

import java.util.Collection;
import java.util.List;

/**
 * Service for the Modbus settings of the device: installed DDFs, per-device comm settings, the
 * update location and the BMS slave mode. Comm settings changes are matched to devices by their
 * firstIP value.
 */
public interface IModbusSettingsService
{
	/**
	 * Update server host names for development, staging and production. They hold only a host,
	 * with no scheme or path, so a caller must add both before using one as a URL.
	 */
	String DEV_UPDATE_URL = "updates-dev.vendor.example";
	String STAGE_UPDATE_URL = "updates-stage.vendor.example";
	String PRODUCTION_UPDATE_URL = "updates.vendor.example";
	
	/**
	 * This gets the list of installed Modbus DDFs.
	 * It does not report DDFs that are available to be downloaded.
	 * 
	 * @return - A collection of Modbus DDF definitions
	 */
	Collection<ModbusScanDDF> getModbusDDFs();

	/**
	 * Removes the given Modbus scan DDF.
	 * 
	 * @param ddf
	 *            - The Modbus definition of the DDF to be removed.
	 */
	void removeDDF( ModbusScanDDF ddf );

	/**
	 * This gets a list of communication settings for a set of ModBus devices
	 * that are discovered/managed by ISXC.
	 * 
	 * @return - Return a list of Modbus Device Communication Settings
	 */
	ModbusDeviceCommSettings[] getModbusDeviceCommSettings();

	/**
	 * This is used to make changes to Modbus settings by sending an array of
	 * comm settings to ISXC. The firstIP value of the ModbusDeviceCommSettings
	 * objects is used as a key to identify the device that settings should be
	 * changed on.
	 * 
	 * @param settings
	 *            - An array of comm settings that represent changes to make to
	 *            various Modbus devices.
	 * @return - The result of the setting the settings
	 */
	HttpError setModbusDeviceCommSettings( List<ModbusDeviceCommSettings> settings );

	/**
	 * This stores a passed in list of installed DDFs in memory
	 * and persists them into a file.
	 * 
	 * @param ddfs
	 *            The list of installed Modbus DDfs to persist.
	 */
	void updateInstalledDDFs( Collection<ModbusScanDDF> ddfs );

	/**
	 * Reads a new DDF from url.
	 * 
	 * @param url
	 *            - The location of the DDF.
	 * @return - Modbus definitions of the new DDfs read from the url.
	 */
	ModbusScanDDF[] readNewDdf( String url );

	/**
	 * Gets the current Modbus update url
	 * 
	 * @return - A url where updates may be found.
	 */
	String getUpdateUrl();

	/**
	 * Sets the current Modbus update url
	 * 
	 * @param url
	 *            - The location of where the updated must be found.
	 */
	void setUpdateUrl( String url );

	/**
	 * Checks the structure of each DDF given
	 * 
	 * @param ddfsIn
	 *            - The list of ddfs to check
	 * 
	 * @return - A collection of the positions, in ddfsIn, of the DDFs that fail the check
	 */
	Collection<Integer> validateModbusDDFs( Collection<ModbusScanDDF> ddfsIn );

	/**
	 * Gets the Modbus default comm settings
	 * 
	 * @return - The default ModbusDeviceCommSettings
	 */
	ModbusDeviceCommSettings getModbusDefaultCommSettings();

	/**
	 * @return an object depicting if the BMS Modbus slave service needs
	 *         to be restarted or not.
	 */
	ModbusServiceStatus getBMSMode();
	/**
	 * Sets the object for BMS Modbus status.
	 *
	 * @param status ModbusServiceStatus object value.
	 */
	void setBMSMode( ModbusServiceStatus status );
}
