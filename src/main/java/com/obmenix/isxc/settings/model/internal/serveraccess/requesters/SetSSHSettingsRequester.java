/*
 * Sends the desired SSH flags as two string parameters. The class extends the plain server
 * requester, not the XML one, and ignores the HTTP response.
 */
package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.net.url.HttpResult;
import com.netbotz.request.AbstractServerRequester;

import java.io.IOException;

public class SetSSHSettingsRequester extends AbstractServerRequester {
    
    /**
     * Both flags are final, so each request sends exactly the values given at construction.
     */
    private final boolean isRunning;
    private final boolean shouldRun;
    
    public SetSSHSettingsRequester(Host host, boolean running, boolean should) {
        super(host, "/nbc/compress/serveradmin/setsshsettings");
        isRunning = running;
        shouldRun = should;
    }

    @Override
    protected HttpHints decorateHttpHints(HttpHints theHints) throws IOException {
        HttpHints hints = super.decorateHttpHints(theHints);
        // Each flag is sent as "true" or "false", with isRunning first and shouldRun second.
        hints.addParameter("isRunning", Boolean.toString(this.isRunning));
        hints.addParameter("shouldRun", Boolean.toString(this.shouldRun));
        return hints;
    }

    /**
     * Left empty so that no response handling takes place.
     */
    @Override
    protected void handleHttpResult(HttpResult result) throws IOException {
    }
}
