/*
 * Fetches the server's password management settings. handleXmlResult reads one object from the
 * response and casts it to PasswordManagementProperties. getPasswordManagementProperties returns
 * that object, which is null until a response has been handled.
 */
package com.obmenix.isxc.settings.model.internal.password;

import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.password.PasswordManagementProperties;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetPasswordManagementConfigRequester extends AbstractXmlServerRequester {

	private PasswordManagementProperties passwordManagementConfig;

	public GetPasswordManagementConfigRequester(Host host) {
		super(host, "/nbc/compress/serveradmin/password-management-settings/get");
	}

	public PasswordManagementProperties getPasswordManagementProperties() {
		return passwordManagementConfig;
	}

	@SuppressWarnings("synthetic-access")
	@Override
	protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException {
		// There is no instanceof check here, unlike the NMS requesters, so an object of another
		// type makes this cast throw ClassCastException.
		this.passwordManagementConfig = (PasswordManagementProperties) input.readObject();
	}
}
