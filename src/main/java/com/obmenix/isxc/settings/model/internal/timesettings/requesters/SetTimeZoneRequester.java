/*
 * Sends a time zone id, a locale and a 24-hour clock flag to the host's settimezone endpoint as
 * request parameters. The reply body is ignored.
 */
package com.obmenix.isxc.settings.model.internal.timesettings.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class SetTimeZoneRequester extends AbstractXmlServerRequester
{
    private final String _tzone;
    private final String _locale;
    private final boolean _use24Hour;
    
    public SetTimeZoneRequester(final Host host, final String tzone,
        final String locale, final boolean use24)
    {
        super(host, "/nbc/compress/time/settimezone");
        
        _tzone = tzone;
        _locale = locale;
        _use24Hour = use24;
    }
    
    @Override
    protected HttpHints decorateHttpHints(HttpHints theHints) throws IOException
    {
        // Building on the superclass hints keeps any parameters it adds before these three are
        // appended.
        HttpHints hints = super.decorateHttpHints(theHints);
        
        hints.addParameter("timeZone", _tzone);
        hints.addParameter("locale", _locale);
        // The flag goes out as text, so the server receives "true" or "false".
        hints.addParameter("use24hour", Boolean.toString(_use24Hour));
        
        return hints;
    }

    @Override
    protected void handleXmlResult(ObjectInputStream input) 
        throws ClassNotFoundException, IOException
    {
    }
}
