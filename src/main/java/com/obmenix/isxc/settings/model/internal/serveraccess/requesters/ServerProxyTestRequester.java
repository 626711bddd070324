package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class ServerProxyTestRequester
        extends AbstractXmlServerRequester {
    private final String testUrl;

    public ServerProxyTestRequester(Host host, String testUrl) {
        super(host, "/nbc/compress/serveradmin/testhttpproxysettings");
        this.testUrl = testUrl;
    }

    @Override
    protected HttpHints decorateHttpHints(HttpHints h)
    throws IOException {
        HttpHints hints = super.decorateHttpHints(h);
        // The URL is added after the superclass hints, unchanged.
        hints.addParameter("url", testUrl);
        return hints;
    }
}
