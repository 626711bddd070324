/*
 * Requester for the syslog-settings/set path that sends the given SyslogProperties, converted by
 * objectToXml, as the syslogProperties request parameter. Success is checked by callers through
 * isSuccess, not by this class.
 */
package com.obmenix.isxc.settings.model.internal.syslog.requesters;

import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.syslog.SyslogProperties;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class SetSyslogConfigRequester extends AbstractXmlServerRequester {
    private final SyslogProperties syslogConfig;

    public SetSyslogConfigRequester (final Host deviceHost, final SyslogProperties syslogConfig) {
        super (deviceHost, "/nbc/compress/serveradmin/syslog-settings/set");
        this.syslogConfig = syslogConfig;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    protected HttpHints decorateHttpHints (final HttpHints theHints) throws IOException {
        // Base decoration comes first, so its hints are kept and the configuration is added to
        // them.
        HttpHints hints = super.decorateHttpHints (theHints);

        hints.addParameter ("syslogProperties", objectToXml (syslogConfig));

        return hints;
    }
}
