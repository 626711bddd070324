/*
 * Asks the server to test email settings by sending them as XML together with a target address,
 * then reads back a list of result strings. handleXmlResult stores the first reply object when it
 * is a List, and getResults exposes it after the run.
 */
package com.obmenix.isxc.settings.model.internal.emailsettings.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;
import com.netbotz.xfer.settings.EmailSettings;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;

/**
 * Class for test email settings.
 */
public class EmailTestSettingsRequester extends AbstractXmlServerRequester {

    private final EmailSettings settings;
    private final String testAddress;

    /**
     * Stays null until a List reply is read, so callers of getResults must handle null.
     */
    private List<String> results;

    public EmailTestSettingsRequester(final Host host, final EmailSettings eset, final String address) {
        super(host, "/nbc/compress/email/test");
        settings = eset;
        testAddress = address;
    }

    public EmailSettings getSettings() {
        return settings;
    }

    @Override
    protected HttpHints decorateHttpHints(final HttpHints hints) throws IOException {
        hints.addParameter("emailSettings", objectToXml(settings));
        hints.addParameter("address", testAddress);
        return hints;
    }

    protected void handleXmlResult(final ObjectInputStream input) throws ClassNotFoundException, IOException {
        Object value = input.readObject();
        // Any other object type is ignored and leaves results unchanged.
        if (value instanceof List<?>) {
            results = (List<String>) value;
        }
    }

    /**
     * Accessor for the result.
     *
     * @return The test results.
     */
    public List<String> getResults() {
        return results;
    }

}
