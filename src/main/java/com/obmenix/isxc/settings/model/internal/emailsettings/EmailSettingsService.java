/*
 * Serves the email settings calls with one-shot requesters. Each method builds a requester for the
 * host held by the shared ServerConnectionData instance, runs it, and reads its result straight
 * after run() returns. Getting reads the stored settings, setting sends them and returns nothing,
 * and testing sends the settings with a target address and returns the server's messages.
 */
package com.obmenix.isxc.settings.model.internal.emailsettings;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.emailsettings.IEmailSettingsService;
import com.obmenix.isxc.settings.model.internal.emailsettings.requesters.EmailSaveSettingsRequester;
import com.obmenix.isxc.settings.model.internal.emailsettings.requesters.EmailSettingsRequester;
import com.obmenix.isxc.settings.model.internal.emailsettings.requesters.EmailTestSettingsRequester;
import com.netbotz.xfer.settings.EmailSettings;

import java.util.List;

/**
 * Implementation of {@link IEmailSettingsService}.
 */
public class EmailSettingsService implements IEmailSettingsService {

    @Override
    public List<String> testEmailSettings(final EmailSettings eset, final String address) {
        // The host is looked up again on each call, so a changed connection is used by the next
        // request.
        EmailTestSettingsRequester req = new EmailTestSettingsRequester(ServerConnectionData.getInstance().getHost(),
                eset, address);
        req.run();
        return req.getResults();
    }

    @Override
    public EmailSettings getEmailSettings() {
        EmailSettingsRequester requester = new EmailSettingsRequester(ServerConnectionData.getInstance().getHost());
        requester.run();
        return requester.getEmailSettings();
    }

    @Override
    public void setEmailSettings(final EmailSettings settings) {
        EmailSaveSettingsRequester req = new EmailSaveSettingsRequester(ServerConnectionData.getInstance().getHost(),
                settings);
        req.run();
    }
}
