/*
 * Asks the host's ntptest endpoint to test three NTP servers, sent as server1 to server3. It
 * stores the Boolean array it reads back, and getResults is null until a response has been
 * handled.
 */
package com.obmenix.isxc.settings.model.internal.timesettings.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class TestNtpRequester extends AbstractXmlServerRequester
{
    private final String[]   _ntpservers;
    private Boolean[]        _results;
    
    public TestNtpRequester(Host host, String[] servers)
    {
        super(host, "/nbc/compress/time/ntptest");
         
        // Keeps the caller's array itself, not a copy. Changes made to it before the hints are
        // built change what is sent and what getTestServers returns.
        _ntpservers = servers;
    }
    
    public String[] getTestServers()
    {
        return _ntpservers;
    }
    
    public Boolean[] getResults()
    {
        return _results;
    }
    
    @Override
    protected HttpHints decorateHttpHints(HttpHints theHints) throws IOException
    {
        HttpHints hints = super.decorateHttpHints(theHints);
        
        // Reads indexes 0 to 2, so the array needs at least three entries.
        hints.addParameter("server1", _ntpservers[0]);
        hints.addParameter("server2", _ntpservers[1]);
        hints.addParameter("server3", _ntpservers[2]);

        return hints;
    }

    @Override
    protected void handleXmlResult(ObjectInputStream input) 
        throws ClassNotFoundException, IOException
    {
        _results = (Boolean[])input.readObject();
    }
}
