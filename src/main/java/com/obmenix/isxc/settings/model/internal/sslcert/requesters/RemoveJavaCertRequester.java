/*
 * Requester for the deletejavacertificate path. The certificate is named only by its alias, which
 * is sent as the plain-string Alias parameter rather than converted by objectToXml.
 */
package com.obmenix.isxc.settings.model.internal.sslcert.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class RemoveJavaCertRequester extends AbstractXmlServerRequester  {
	private final String alias;

    public RemoveJavaCertRequester (final Host host, final String alias) {
        super (host, "/nbc/compress/serveradmin/deletejavacertificate");
        this.alias = alias;
    }

    @Override
    protected HttpHints decorateHttpHints (HttpHints hints) throws IOException {
        // The base hints are decorated before the alias is added.
        hints = super.decorateHttpHints (hints);

        hints.addParameter ("Alias", alias);

        return hints;
    }
}
