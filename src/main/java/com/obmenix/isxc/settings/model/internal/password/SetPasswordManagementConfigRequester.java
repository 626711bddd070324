/*
 * Sends password management settings to the server, serialized with objectToXml into the
 * "passwordManagementProperties" parameter. The settings are fixed at construction. No response
 * handler is defined here, so any reply handling is left to AbstractXmlServerRequester.
 */
package com.obmenix.isxc.settings.model.internal.password;

import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.password.PasswordManagementProperties;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class SetPasswordManagementConfigRequester extends AbstractXmlServerRequester {

	private final PasswordManagementProperties passwordManagementConfig;

	public SetPasswordManagementConfigRequester(Host host, PasswordManagementProperties passwordManagementConfig) {
		super(host, "/nbc/compress/serveradmin/password-management-settings/set");
		this.passwordManagementConfig = passwordManagementConfig;
	}

	@Override
	protected HttpHints decorateHttpHints(HttpHints theHints) throws IOException {

		// The settings parameter is added after the parent has built its own hints.
		HttpHints hints = super.decorateHttpHints(theHints);
		hints.addParameter("passwordManagementProperties", objectToXml(this.passwordManagementConfig));

		return hints;
	}
}
