/*
 * Requester for the setSessionInactivityTimeoutSettings path that sends the given settings to the
 * server as an XML-encoded request parameter. It overrides no result handling, so nothing is read
 * back into this object.
 */
package com.obmenix.isxc.settings.model.internal.session.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.serveradmin.SessionInactivityTimeoutSettings;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class SetSessionInactivityTimoutRequester extends AbstractXmlServerRequester {

	private final SessionInactivityTimeoutSettings settings;
	
    public SetSessionInactivityTimoutRequester (final Host host, final SessionInactivityTimeoutSettings settings) {
        super (host, "/nbc/compress/serveradmin/setSessionInactivityTimeoutSettings");
        this.settings = settings;
    }
    @Override
    protected HttpHints decorateHttpHints (final HttpHints theHints) throws IOException {
        // The hints decorated by the base class are kept, and the settings parameter is added to
        // that same object before it is returned.
        HttpHints hints = super.decorateHttpHints (theHints);
        hints.addParameter ("INACTIVITY_TIMEOUT_SETTINGS", objectToXml(settings));
        return hints;
    }
    
}
