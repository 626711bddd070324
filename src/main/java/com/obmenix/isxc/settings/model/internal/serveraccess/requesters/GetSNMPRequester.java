/*
 * Fetches the SNMP configuration from a host and keeps it in fields that the service reads after
 * run(). The response is a serialized object stream. The fields are decoded in a fixed order, and
 * each getter simply exposes one of them.
 */
package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetSNMPRequester extends AbstractXmlServerRequester {
    /**
     * All six fields keep their Java defaults (null, 0, false) until handleXmlResult has run.
     */
    private String readPassword;
    private String writePassword;
    private int port;
    private boolean enabled;
    private String sysLocation;
    private String sysContact;

    public GetSNMPRequester(Host host) {
        super(host, "/nbc/compress/snmp/get");
    }

    /**
     * @return the enabled
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * @return the readPassword
     */
    public String getReadPassword() {
        return readPassword;
    }

    /**
     * @return the writePassword
     */
    public String getWritePassword() {
        return writePassword;
    }

    /**
     * @return the port
     */
    public int getPort() {
        return port;
    }

    /**
     * @return the sysLocation
     */
    public String getSysLocation() {
        return sysLocation;
    }

    /**
     * @return the sysContact
     */
    public String getSysContact() {
        return sysContact;
    }

    @Override
    protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException,
            IOException {
        // The read order must match the server's write order exactly: a boolean, two strings, an
        // int, then location before contact. Changing the order would misalign every value after
        // it.
        enabled = input.readBoolean();
        readPassword = (String) input.readObject();
        writePassword = (String) input.readObject();
        port = input.readInt();
        sysLocation = (String) input.readObject();
        sysContact = (String) input.readObject();
    }
}
