/*
 * Sends a chosen on/off value for the proxy server to the host's serveradmin toggle endpoint as a
 * request parameter, and reads no reply body here.
 */
package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class ToggleProxyServerRequester extends AbstractXmlServerRequester
{
    private static final String TOGGLE_VALUE = "togglevalue";

    private final boolean toggleValue;

    public ToggleProxyServerRequester( final Host host, final boolean toggleValue )
    {
        super( host, "/nbc/compress/serveradmin/toggleproxyserver", false );
        this.toggleValue = toggleValue;
    }

    @Override
    protected HttpHints decorateHttpHints( final HttpHints theHints ) throws IOException
    {
        // Starts from the base class's hints so that its parameters are kept, then adds
        // togglevalue with the boolean given to the constructor.
        final HttpHints hints = super.decorateHttpHints( theHints );
        hints.addParameter(  TOGGLE_VALUE, toggleValue );
        return hints;
    }
}
