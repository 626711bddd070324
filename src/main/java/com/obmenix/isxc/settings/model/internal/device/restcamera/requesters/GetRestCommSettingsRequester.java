/*
 * Fetches every communication settings record from restbot/getAllCommSettings as a single map from
 * String keys to RestCommSettings, which is kept for the caller.
 */
package com.obmenix.isxc.settings.model.internal.device.restcamera.requesters;

import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.devices.RestCommSettings;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Map;

public class GetRestCommSettingsRequester extends AbstractXmlServerRequester {

    /**
     * Null until handleXmlResult stores the deserialized map; the getter hands out this same map
     * object.
     */
    private Map<String, RestCommSettings> restCommSettingsMap;

    public GetRestCommSettingsRequester(final Host host) {
        super(host, "/nbc/compress/restbot/getAllCommSettings");
    }

    public Map<String, RestCommSettings> getRestCommSettingsMap() {
        return restCommSettingsMap;
    }

    protected void handleXmlResult(final ObjectInputStream input) throws ClassNotFoundException, IOException {
        // The whole map arrives as one serialized object; only the cast to Map is checked here,
        // not its key or value types.
        restCommSettingsMap = (Map<String, RestCommSettings>) input.readObject();
    }

}
