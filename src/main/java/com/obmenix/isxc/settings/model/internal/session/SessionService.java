/*
 * Reads and stores the server's session inactivity timeout settings. Each method builds a new
 * requester for the host held in ServerConnectionData and runs it, and the read method returns
 * what that requester captured. No state is kept between calls, so each call is a separate round
 * trip.
 */
package com.obmenix.isxc.settings.model.internal.session;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.internal.session.requesters.GetSessionInactivityTimoutRequester;
import com.obmenix.isxc.settings.model.internal.session.requesters.SetSessionInactivityTimoutRequester;
import com.obmenix.isxc.settings.model.session.ISessionService;
import com.netbotz.model.serveradmin.SessionInactivityTimeoutSettings;

public class SessionService implements ISessionService {

	@Override
	public SessionInactivityTimeoutSettings getSessionSettings() {
        GetSessionInactivityTimoutRequester req = new GetSessionInactivityTimoutRequester (ServerConnectionData.getInstance().getHost());
        req.run();
        // This returns whatever the requester stored, which is null if no object was read.
        return req.getSettings();
	}

	@Override
    public void setSessionSettings(SessionInactivityTimeoutSettings settings) {
        SetSessionInactivityTimoutRequester req = new SetSessionInactivityTimoutRequester (ServerConnectionData.getInstance().getHost(), settings);
        req.run();
	}
}
