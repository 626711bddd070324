/*
 * Checks IDeviceSettingsService against a server seeded with one data collection entry, dc-1, and
 * one monitor entry, mon-1, and compares lists by their Decoder XML. New entries are added after
 * the seeded ones, and refused creates or settings must leave the earlier state untouched.
 */
package com.obmenix.isxc.settings.model.internal.device;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.netbotz.model.datacollection.DataCollectionEntry;
import com.netbotz.model.monitor.MonitorEntry;
import com.netbotz.xfer.Decoder;
import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.isxc.settings.model.device.IDeviceSettingsService;
import com.obmenix.varlib.model.devices.RestCommSettings;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.junit.jupiter.api.Test;

/** Data collection and monitor entries, the REST camera poll rate and comm settings. */
class DeviceSettingsServiceTest extends StandInTestBase
{
	private final IDeviceSettingsService devices = service(IDeviceSettingsService.class);

	private static String xml(Object... items)
	{
		// Wraps the items in an ArrayList because XStream names the concrete collection class in
		// its XML, so this matches only when the service also returns an ArrayList.
		return new Decoder().toXml(new ArrayList<Object>(Arrays.asList(items)));
	}

	@Test
	void createsAndListsDataCollectionEntries()
	{
		DataCollectionEntry entry = new DataCollectionEntry("dc-2", "group-2", 600, false);
		devices.createDataCollectEntry(entry);
		assertEquals(xml(new DataCollectionEntry("dc-1", "group-1", 300, true), entry), new Decoder().toXml(devices.getDataCollectionEntries()));
	}

	@Test
	void createsAndListsMonitorEntries()
	{
		MonitorEntry entry = new MonitorEntry("mon-2", "group-2", 120, true);
		devices.createMonitorEntry(entry);
		assertEquals(xml(new MonitorEntry("mon-1", "group-1", 60, true), entry), new Decoder().toXml(devices.getMonitorEntries()));
	}

	@Test
	void refusedEntriesAreNotCreated()
	{
		// Snapshots both lists together as one two-element list, so a single comparison covers
		// both after the refused creates.
		String before = xml(devices.getDataCollectionEntries(), devices.getMonitorEntries());
		// Each create is refused for its own reason: a duplicate id dc-1, a monitor with a null
		// group, and a monitor with 0 where the others pass 60.
		devices.createDataCollectEntry(new DataCollectionEntry("dc-1", "group-9", 60, true));
		devices.createMonitorEntry(new MonitorEntry("mon-9", null, 60, true));
		devices.createMonitorEntry(new MonitorEntry("mon-8", "group-1", 0, true));
		assertEquals(before, xml(devices.getDataCollectionEntries(), devices.getMonitorEntries()));
	}

	@Test
	void setsThePollRateAndKeepsItOnARefusal()
	{
		devices.setRestCameraPollRate(45);
		assertEquals(45, devices.getRestCameraPollRate());
		// A rate of 0 is refused, and the earlier 45 stays.
		devices.setRestCameraPollRate(0);
		assertEquals(45, devices.getRestCameraPollRate());
	}

	@Test
	void replacesTheRestCommSettings()
	{
		Map<String, RestCommSettings> cameras = new HashMap<String, RestCommSettings>();
		cameras.put("camera-2", new RestCommSettings());
		cameras.put("camera-3", new RestCommSettings());
		devices.setRestCommSettings(cameras);
		assertEquals(Set.of("camera-2", "camera-3"), devices.getRestCommSettings().keySet());
		// A null map is refused, so the two cameras set above remain; only the keys are compared.
		devices.setRestCommSettings(null);
		assertEquals(Set.of("camera-2", "camera-3"), devices.getRestCommSettings().keySet());
	}
}
