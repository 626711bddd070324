/*
 * Reads the server's support settings by running a new GetSupportSettingsRequester against the
 * host in ServerConnectionData. It returns the object that requester captured, which is null if
 * none was read.
 */
package com.obmenix.isxc.settings.model.internal.support;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.internal.support.requesters.GetSupportSettingsRequester;
import com.obmenix.isxc.settings.model.support.ISupportSettingsService;
import com.netbotz.model.serveradmin.SupportSettings;

public class SupportSettingsService implements ISupportSettingsService {

	@Override
	public SupportSettings getSupportSettings() {
        GetSupportSettingsRequester req = new GetSupportSettingsRequester (ServerConnectionData.getInstance().getHost());
        req.run();
        return req.getSupportSettings();
	}	
}
