/*
 * Sends three NTP servers and an ntpd setting to the host's setntp endpoint as request parameters,
 * then reads back one status string. didFail reports whether that string equals "failed".
 */
package com.obmenix.isxc.settings.model.internal.timesettings.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class SetNtpRequester extends AbstractXmlServerRequester
{
    private String   _failed;
    
    private final String _ntpd;
    private final String[] _ntpservers;
    
    public SetNtpRequester(Host host, String[] servers, String ntpd)
    {
        super(host, "/nbc/compress/time/setntp");
        
        // Copies exactly the first three entries, so servers needs at least three elements or this
        // throws ArrayIndexOutOfBoundsException. Extra entries are ignored.
        _ntpservers = new String[3];
        _ntpservers[0] = servers[0];
        _ntpservers[1] = servers[1];
        _ntpservers[2] = servers[2];
        _ntpd = ntpd;
    }
    
    public boolean didFail()
    {
        // Call this only after a response has been handled, since _failed stays null until then.
        return _failed.equals("failed");
    }
    
    @Override
    protected HttpHints decorateHttpHints(HttpHints theHints) throws IOException
    {
        HttpHints hints = super.decorateHttpHints(theHints);
        
        hints.addParameter("server1", _ntpservers[0]);
        hints.addParameter("server2", _ntpservers[1]);
        hints.addParameter("server3", _ntpservers[2]);
        hints.addParameter("ntpd", _ntpd);
        
        return hints;
    }

    @Override
    protected void handleXmlResult(ObjectInputStream input) 
        throws ClassNotFoundException, IOException
    {
        _failed = (String)input.readObject();
    }
}
