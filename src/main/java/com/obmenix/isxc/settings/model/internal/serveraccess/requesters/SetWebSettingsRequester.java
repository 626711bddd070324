/*
 * Sends the web server settings to the host as one XML parameter built from the object given at
 * construction. The HTTP response is accepted but not processed.
 */
package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.serveradmin.WebServerSettings;
import com.netbotz.net.url.HttpHints;
import com.netbotz.net.url.HttpResult;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class SetWebSettingsRequester extends AbstractXmlServerRequester {

    /**
     * This is final, so the settings sent are exactly the ones passed to the constructor.
     */
    private final WebServerSettings _settings;
    
    public SetWebSettingsRequester(Host host, WebServerSettings settings) {
        super(host, "/nbc/compress/serveradmin/setwebsettings");
        _settings = settings;
    }

    @Override
    protected HttpHints decorateHttpHints(HttpHints theHints) throws IOException {
        HttpHints hints = super.decorateHttpHints(theHints);
        // objectToXml turns the settings into text under the parameter name "settings".
        hints.addParameter("settings", objectToXml(_settings));
        return hints;
    }

    /**
     * Left empty, so the response is not inspected for content or errors here.
     */
    @Override
    protected void handleHttpResult(HttpResult result) throws IOException {
    }
}
