/*
 * Reads and writes device settings on the server by building a new requester for each call, aimed
 * at the host held by the ServerConnectionData singleton. Every method follows the same steps:
 * construct the requester with the current host and any input, call run(), and for reads return
 * the value the requester has stored. No requester is reused, so the only state shared between
 * calls is the host lookup. That lookup is repeated on each call, so a changed host is used by the
 * next request.
 */
package com.obmenix.isxc.settings.model.internal.device;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.device.IDeviceSettingsService;
import com.obmenix.isxc.settings.model.internal.device.datacollect.requesters.CreateDataCollectionRequester;
import com.obmenix.isxc.settings.model.internal.device.datacollect.requesters.GetDataCollectionRequester;
import com.obmenix.isxc.settings.model.internal.device.monitor.requesters.CreateMonitorRequester;
import com.obmenix.isxc.settings.model.internal.device.monitor.requesters.GetMonitorRequester;
import com.obmenix.isxc.settings.model.internal.device.restcamera.requesters.GetRestCameraPollRateRequester;
import com.obmenix.isxc.settings.model.internal.device.restcamera.requesters.GetRestCommSettingsRequester;
import com.obmenix.isxc.settings.model.internal.device.restcamera.requesters.SetRestCameraPollRateRequester;
import com.obmenix.isxc.settings.model.internal.device.restcamera.requesters.SetRestCommSettingsRequester;
import com.obmenix.varlib.model.devices.RestCommSettings;
import com.netbotz.model.datacollection.DataCollectionEntry;
import com.netbotz.model.monitor.MonitorEntry;

import java.util.Collection;
import java.util.Map;

public class DeviceSettingsService implements IDeviceSettingsService {

    @Override
    public Collection<DataCollectionEntry> getDataCollectionEntries() {
        // The host is fetched at call time rather than cached in a field, so each request goes to
        // whatever host ServerConnectionData holds at that moment.
        final GetDataCollectionRequester dataReq = new GetDataCollectionRequester(ServerConnectionData.getInstance().getHost());
        dataReq.run();
        // The getter is read only after run() has returned; it gives back the collection the
        // requester stored, which is null if the requester stored nothing.
        return dataReq.getEntries();
    }

    @Override
    public Collection<MonitorEntry> getMonitorEntries() {
        final GetMonitorRequester monReq = new GetMonitorRequester(ServerConnectionData.getInstance().getHost());
        monReq.run();
        return monReq.getEntries();
    }

    @Override
    public void createDataCollectEntry(final DataCollectionEntry entry) {
        final CreateDataCollectionRequester dataReq = new CreateDataCollectionRequester(ServerConnectionData.getInstance()
                .getHost(), entry);
        dataReq.run();
    }

    @Override
    public void createMonitorEntry(final MonitorEntry entry) {
        final CreateMonitorRequester monReq = new CreateMonitorRequester(ServerConnectionData.getInstance().getHost(), entry);
        monReq.run();
    }

    @Override
    public int getRestCameraPollRate() {
        final GetRestCameraPollRateRequester req = new GetRestCameraPollRateRequester(ServerConnectionData.getInstance().getHost());
        req.run();
        // The requester keeps the rate in a primitive int, so if it never stored a value the
        // caller receives 0 rather than null.
        return req.getPollRate();
    }

    @Override
    public void setRestCameraPollRate(final int pollRate) {
        final SetRestCameraPollRateRequester req =
                new SetRestCameraPollRateRequester(ServerConnectionData.getInstance().getHost(), pollRate);
        // Nothing is returned, so the caller learns nothing from this method about what the server
        // did with the new rate.
        req.run();
    }

    @Override
    public Map<String, RestCommSettings> getRestCommSettings() {
        final GetRestCommSettingsRequester req = new GetRestCommSettingsRequester(ServerConnectionData.getInstance().getHost());
        req.run();
        return req.getRestCommSettingsMap();
    }

    @Override
    public void setRestCommSettings(final Map<String, RestCommSettings> restCommSettings) {
        // The map is passed to the requester unchanged, and the requester serializes it when it
        // builds its request parameters.
        final SetRestCommSettingsRequester req = new SetRestCommSettingsRequester(ServerConnectionData.getInstance().getHost(),
                restCommSettings);
        req.run();

    }

}
