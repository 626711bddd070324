/*
 * Fetches the HTTP proxy settings as one serialized HttpProxySettings object and keeps it for
 * getProxySettings after run().
 */
package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.serveradmin.HttpProxySettings;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

/**
 * this is a get with no parameters, requesting a returned object of HttpProxySetting from the server.
 */
public class ServerProxyGetRequester
        extends AbstractXmlServerRequester {
    /**
     * The field has package access and stays null until a response is decoded.
     */
    HttpProxySettings proxySettings;

    public ServerProxyGetRequester(Host host) {
        super(host, "/nbc/compress/serveradmin/gethttpproxysettings");
    }

    @Override
    protected void handleXmlResult(ObjectInputStream inputStream)
            throws ClassNotFoundException, IOException {
        // The stream's first object is cast directly, so any other type throws ClassCastException.
        proxySettings = (HttpProxySettings) inputStream.readObject();
    }

    public HttpProxySettings getProxySettings() {
        return proxySettings;
    }
}
