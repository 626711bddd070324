/*
 * Requester for the addjavacertificate path that sends one SSLCertificate to the server,
 * serialized by objectToXml into the Certificate request parameter.
 */
package com.obmenix.isxc.settings.model.internal.sslcert.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;
import com.netbotz.ssl.SSLCertificate;

import java.io.IOException;

public class AddJavaCertRequester extends AbstractXmlServerRequester{
    private final SSLCertificate cert;

    public AddJavaCertRequester (final Host host, final SSLCertificate cert) {
        super (host, "/nbc/compress/serveradmin/addjavacertificate");
        this.cert = cert;
    }

    @Override
    protected HttpHints decorateHttpHints (HttpHints hints) throws IOException {
        // Base decoration runs first, then the certificate is added to the same hints object that
        // is returned.
        hints = super.decorateHttpHints (hints);

        hints.addParameter ("Certificate", objectToXml(cert));

        return hints;
    }
	
}
