/*
 * Sends HTTP proxy settings to the host as an XML parameter. The settings are supplied through a
 * setter, not through the constructor, so the setter has to be called before the request is built.
 */
package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.serveradmin.HttpProxySettings;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class ServerProxySetRequester
    extends AbstractXmlServerRequester {
    /**
     * The field is null until setProxySettings is called, and whatever value it holds at request
     * time is what gets serialized.
     */
    HttpProxySettings proxySettings;

    public ServerProxySetRequester(Host host) {
        super(host, "/nbc/compress/serveradmin/sethttpproxysettings");
    }

    @Override
    protected HttpHints decorateHttpHints(HttpHints h)
    throws IOException {
        HttpHints hints = super.decorateHttpHints(h);
        // objectToXml turns the settings into text under the parameter name "HttpProxy".
        hints.addParameter("HttpProxy", this.objectToXml(proxySettings));
        return hints;
    }

    public void setProxySettings(HttpProxySettings proxySettings) {
        this.proxySettings = proxySettings;
    }
}
