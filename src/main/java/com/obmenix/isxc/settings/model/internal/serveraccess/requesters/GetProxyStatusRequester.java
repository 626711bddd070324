/*
 * Asks the host's serveradmin endpoint whether the proxy is running, reading one boolean from the
 * reply into a field that isProxyRunning exposes.
 */
package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetProxyStatusRequester extends AbstractXmlServerRequester
{
    private boolean proxyStatus;

    public GetProxyStatusRequester( final Host host )
    {
        super( host, "/nbc/compress/serveradmin/getproxystatus" );
    }

    /**
     * Returns false until handleXmlResult has stored a value, so false alone does not show that a
     * reply arrived.
     */
    public boolean isProxyRunning()
    {
        return proxyStatus;
    }

    protected void handleXmlResult( final ObjectInputStream ois ) throws ClassNotFoundException, IOException
    {
        proxyStatus = ois.readBoolean();
    }
}
