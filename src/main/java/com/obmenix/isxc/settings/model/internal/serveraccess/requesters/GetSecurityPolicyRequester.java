/*
 * Fetches the server's crypto policy as a single serialized CryptoPolicySettings object and holds
 * it for the service to read after run().
 */
package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.serveradmin.CryptoPolicySettings;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetSecurityPolicyRequester extends AbstractXmlServerRequester {
    
    /**
     * This stays null until a response has been decoded.
     */
    private CryptoPolicySettings securityPolicy;
    
    public GetSecurityPolicyRequester(Host host) {
        super(host, "/nbc/compress/serveradmin/getcryptopolicy");
    }

    /**
     * @return the securityPolicy
     */
    public CryptoPolicySettings getSecurityPolicy() {
        return securityPolicy;
    }
        
    @Override
    protected void handleXmlResult(ObjectInputStream iInputStream) throws ClassNotFoundException, IOException {
        // The first object in the stream must be a CryptoPolicySettings, otherwise the cast throws
        // ClassCastException.
        securityPolicy = (CryptoPolicySettings) iInputStream.readObject();
    }
    
}
