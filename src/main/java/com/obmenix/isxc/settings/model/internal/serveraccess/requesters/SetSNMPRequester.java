/*
 * Holds one set of SNMP values fixed at construction and sends each as its own request parameter.
 * Nothing is read back from the response, so success can only be judged from the request outcome
 * handled outside this class.
 */
package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * Sends the SNMP settings to the server.
 */

public class SetSNMPRequester extends AbstractXmlServerRequester {

    private final String readPassword;
    private final String writePassword;
    private final int port;
    private final boolean enabled;
    private final String sysLocation;
    private final String sysContact;

    /**
     * Parameter order is enabled, read password, write password, port, contact, location, which
     * differs from the order in which the values are sent.
     */
    public SetSNMPRequester(final Host host, final boolean isEnabled, final String readPass, final String writePass, final int snmpPort, final String snmpSysContact,
            final String snmpSysLocation) {
        super(host, "/nbc/compress/snmp/set");
        this.enabled = isEnabled;
        this.readPassword = readPass;
        this.writePassword = writePass;
        this.port = snmpPort;
        this.sysContact = snmpSysContact;
        this.sysLocation = snmpSysLocation;
    }

    @Override
    protected HttpHints decorateHttpHints(HttpHints theHints) throws IOException {
        HttpHints hints = super.decorateHttpHints(theHints);
        // The boolean is sent as the text "true" or "false".
        hints.addParameter("enabled", Boolean.toString(this.enabled));
        hints.addParameter("readPassword", this.readPassword);
        hints.addParameter("writePassword", this.writePassword);
        // The port is passed as an int, using the addParameter variant that takes a number instead
        // of a string.
        hints.addParameter("port", this.port);
        hints.addParameter("sysLocation", this.sysLocation);
        hints.addParameter("sysContact", this.sysContact);
        return hints;
    }

    /**
     * Left empty because the set call has no response data to decode.
     */
    @Override
    protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException {
    }

}
