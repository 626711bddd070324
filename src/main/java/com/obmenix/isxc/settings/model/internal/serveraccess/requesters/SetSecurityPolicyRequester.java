/*
 * Sends a crypto policy to the host as XML. The outcome is judged by the caller from the
 * requester's HTTP result code.
 */
package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.serveradmin.CryptoPolicySettings;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class SetSecurityPolicyRequester extends AbstractXmlServerRequester {

    /**
     * The policy is fixed at construction and serialized when the request is built.
     */
    private final CryptoPolicySettings securityPolicy;
    
    public SetSecurityPolicyRequester(Host host, CryptoPolicySettings securityPolicy) {
        super(host, "/nbc/compress/serveradmin/setcryptopolicy");
        this.securityPolicy = securityPolicy;
    }

    @Override
    protected HttpHints decorateHttpHints(HttpHints theHints) throws IOException {
        HttpHints hints = super.decorateHttpHints(theHints);
        // objectToXml turns the policy into text under the parameter name "policy".
        hints.addParameter("policy", objectToXml(securityPolicy));
        return hints;
    }
}
