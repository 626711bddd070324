/*
 * Fetches the server's stored email settings. handleXmlResult reads one object from the reply and
 * keeps it only if it is an EmailSettings, and getEmailSettings then returns it.
 */
package com.obmenix.isxc.settings.model.internal.emailsettings.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.request.AbstractXmlServerRequester;
import com.netbotz.xfer.settings.EmailSettings;

import java.io.IOException;
import java.io.ObjectInputStream;

/** Request the email settings */
public class EmailSettingsRequester extends AbstractXmlServerRequester {

    /**
     * Starts as a freshly built EmailSettings, so the getter never returns null, and it keeps this
     * value if the reply holds no EmailSettings.
     */
    EmailSettings settings = new EmailSettings();

    /**
     * Constructor.
     *
     * @param host
     *            Host of server
     */
    public EmailSettingsRequester(final Host host) {
        super(host, "/nbc/compress/email/get");
    }

    protected void handleXmlResult(final ObjectInputStream input) throws ClassNotFoundException, IOException {
        Object value = input.readObject();
        if (value instanceof EmailSettings) {
            settings = (EmailSettings) value;
        }
    }

    /**
     * Accessor for the result.
     *
     * @return The settings resultant.
     */
    public EmailSettings getEmailSettings() {
        return settings;
    }

}
