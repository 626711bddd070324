/*
 * Fetches the web server settings as one serialized WebServerSettings object. The response handler
 * stores it through a private setter, and the public getter returns it.
 */
package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.serveradmin.WebServerSettings;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetWebSettingsRequester extends AbstractXmlServerRequester {

    /**
     * This stays null until handleXmlResult stores the decoded object.
     */
    private WebServerSettings settings;

    public GetWebSettingsRequester(Host host) {
        super(host, "/nbc/compress/serveradmin/getwebsettings");
    }

    /**
     * @param settings the settings to set
     */
    private void setWebServerSettings(WebServerSettings settings) {
        this.settings = settings;
    }

    /**
     * @return the settings
     */
    public WebServerSettings getSettings() {
        return settings;
    }

    @Override
    protected void handleXmlResult(ObjectInputStream iInputStream) throws ClassNotFoundException, IOException {
        // The first object in the stream must be a WebServerSettings, or the cast fails.
        setWebServerSettings((WebServerSettings) iInputStream.readObject());
    }
}
