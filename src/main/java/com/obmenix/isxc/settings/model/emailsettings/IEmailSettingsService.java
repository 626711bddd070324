/*
 * Declares reading, saving and testing email settings; the test takes a recipient and returns a
 * list of strings.
 */
package com.obmenix.isxc.settings.model.emailsettings;

import com.netbotz.xfer.settings.EmailSettings;

import java.util.List;

public interface IEmailSettingsService {


	List<String> testEmailSettings(EmailSettings data, String recipient);
	
	EmailSettings getEmailSettings();
	
	void setEmailSettings(EmailSettings data);
}
