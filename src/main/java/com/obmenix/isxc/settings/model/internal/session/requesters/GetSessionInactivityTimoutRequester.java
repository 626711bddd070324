/*
 * Requester bound to the getSessionInactivityTimeoutSettings server path. Its handleXmlResult
 * override deserializes one SessionInactivityTimeoutSettings object and keeps it, and getSettings
 * returns it after run.
 */
package com.obmenix.isxc.settings.model.internal.session.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.serveradmin.SessionInactivityTimeoutSettings;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetSessionInactivityTimoutRequester extends AbstractXmlServerRequester {

	
	private SessionInactivityTimeoutSettings settings;
	
	public GetSessionInactivityTimoutRequester (final Host host) {
		super (host, "/nbc/compress/serveradmin/getSessionInactivityTimeoutSettings");
		
	}

	/**
	 * This stays null until handleXmlResult has stored an object, so call it only after run.
	 */
	public SessionInactivityTimeoutSettings getSettings () {
		return settings;
	}

	 @Override
	protected void handleXmlResult (final ObjectInputStream in) throws ClassNotFoundException, IOException {
        settings = (SessionInactivityTimeoutSettings) in.readObject();
    }

}
