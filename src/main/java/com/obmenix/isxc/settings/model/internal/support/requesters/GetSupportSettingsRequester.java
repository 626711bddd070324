/*
 * Requester for the getsupportsettings path. Its handleXmlResult deserializes one SupportSettings
 * object from the response stream and keeps it for getSupportSettings.
 */
package com.obmenix.isxc.settings.model.internal.support.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.serveradmin.SupportSettings;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetSupportSettingsRequester extends AbstractXmlServerRequester {

	private SupportSettings supportSettings;
	
	public GetSupportSettingsRequester(Host host) {
		super(host, "/nbc/compress/serveradmin/getsupportsettings");
	}
	
	/**
	 * This returns null until handleXmlResult has stored a value, so read it only after run.
	 */
	public SupportSettings getSupportSettings() {
		return supportSettings;
	}

	@Override
	protected void handleXmlResult(ObjectInputStream in) throws ClassNotFoundException, IOException {
		supportSettings = (SupportSettings) in.readObject();
	}
	
	
}
