/*
 * Declares access to device settings: reading and adding data collection and monitor entries, a
 * REST camera poll rate held as an int, and REST communication settings keyed by string, which
 * setRestCommSettings replaces as a whole map.
 */
package com.obmenix.isxc.settings.model.device;

import com.obmenix.varlib.model.devices.RestCommSettings;
import com.netbotz.model.datacollection.DataCollectionEntry;
import com.netbotz.model.monitor.MonitorEntry;

import java.util.Collection;
import java.util.Map;

public interface IDeviceSettingsService {


	Collection<DataCollectionEntry> getDataCollectionEntries();
	
	Collection<MonitorEntry> getMonitorEntries();
	
	void createDataCollectEntry(DataCollectionEntry entry);
	
	void createMonitorEntry(MonitorEntry entry);
	
	int getRestCameraPollRate();
	
	void setRestCameraPollRate(int pollRate);

    Map<String, RestCommSettings> getRestCommSettings();

    void setRestCommSettings(Map<String, RestCommSettings> restCameras);
}
