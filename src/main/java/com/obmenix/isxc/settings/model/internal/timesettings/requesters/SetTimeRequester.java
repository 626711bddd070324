/*
 * Sends a time string to the host's settime endpoint as the "time" parameter. The reply carries
 * nothing this class reads, so handleXmlResult is empty.
 */
package com.obmenix.isxc.settings.model.internal.timesettings.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class SetTimeRequester extends AbstractXmlServerRequester
{
    private final String _time;
    
    public SetTimeRequester(final Host host, final String time)
    {
        super(host, "/nbc/compress/time/settime");
        
        _time = time;
    }
    
    @Override
    protected HttpHints decorateHttpHints(HttpHints theHints) throws IOException
    {
        // Starting from the superclass hints keeps whatever they already hold; the time parameter
        // is then appended.
        HttpHints hints = super.decorateHttpHints(theHints);
        
        hints.addParameter("time", _time);
        
        return hints;
    }

    @Override
    protected void handleXmlResult(ObjectInputStream input) 
        throws ClassNotFoundException, IOException
    {
    }
}
