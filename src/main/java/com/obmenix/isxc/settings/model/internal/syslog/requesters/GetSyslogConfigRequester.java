/*
 * Requester for the syslog-settings/get path. Its handleXmlResult reads one SyslogProperties
 * object from the response stream, and getSyslogConfig returns it, or null if nothing has been
 * read yet.
 */
package com.obmenix.isxc.settings.model.internal.syslog.requesters;

import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.syslog.SyslogProperties;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetSyslogConfigRequester extends AbstractXmlServerRequester {
    private SyslogProperties syslogConfig;

    public GetSyslogConfigRequester (final Host deviceHost) {
        super (deviceHost, "/nbc/compress/serveradmin/syslog-settings/get");
    }

    /**
     * @return the syslogConfig
     */
    public SyslogProperties getSyslogConfig () {
        return syslogConfig;
    }

    /**
     * {@inheritDoc}.
     */
    @Override
    protected void handleXmlResult (final ObjectInputStream in) throws ClassNotFoundException, IOException {
        // The cast throws ClassCastException if the stream holds an object of another type.
        syslogConfig = (SyslogProperties) in.readObject ();
    }
}
