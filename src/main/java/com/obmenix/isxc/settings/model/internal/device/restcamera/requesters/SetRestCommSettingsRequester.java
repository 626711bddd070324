/*
 * Sends a whole map of communication settings to restbot/setCommSettings, serialized into one
 * "settings" request parameter.
 */
package com.obmenix.isxc.settings.model.internal.device.restcamera.requesters;

import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.devices.RestCommSettings;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.util.Map;

public class SetRestCommSettingsRequester extends AbstractXmlServerRequester {

    /**
     * Kept as the caller's map and only read when the request parameters are built.
     */
    private final Map<String, RestCommSettings> restCommSettingsMap;

    public SetRestCommSettingsRequester(final Host host, final Map<String, RestCommSettings> restCommSettingsMap) {
        super(host, "/nbc/compress/restbot/setCommSettings", false);
        this.restCommSettingsMap = restCommSettingsMap;
    }

    @Override
    protected HttpHints decorateHttpHints(HttpHints hints) throws IOException {
        hints = super.decorateHttpHints(hints);
        // The entire map, keys and values together, is serialized as a single parameter value
        // instead of one parameter per entry.
        hints.addParameter("settings", objectToXml(restCommSettingsMap));
        return hints;
    }

}
