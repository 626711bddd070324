/*
 * Posts email settings to the server's set endpoint as one XML "emailSettings" parameter, and
 * overrides no result handler.
 */
package com.obmenix.isxc.settings.model.internal.emailsettings.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;
import com.netbotz.xfer.settings.EmailSettings;

import java.io.IOException;

public class EmailSaveSettingsRequester extends AbstractXmlServerRequester {

    private final EmailSettings settings;

    public EmailSaveSettingsRequester(final Host host, final EmailSettings eset) {
        super(host, "/nbc/compress/email/set", false);
        settings = eset;
    }

    public EmailSettings getSettings() {
        return settings;
    }

    @Override
    protected HttpHints decorateHttpHints(final HttpHints hints) throws IOException {
        // Writes straight onto the hints passed in, without first calling the base
        // decorateHttpHints.
        hints.addParameter("emailSettings", objectToXml(settings));
        return hints;
    }

}
