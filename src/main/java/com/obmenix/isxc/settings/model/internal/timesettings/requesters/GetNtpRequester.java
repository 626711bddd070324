/*
 * Fetches the NTP setup from the host's getntp endpoint and keeps the values it reads back: two
 * status strings and a server list. The getters return null until a response has been handled, and
 * getNtpServers hands out the stored array itself.
 */
package com.obmenix.isxc.settings.model.internal.timesettings.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetNtpRequester extends AbstractXmlServerRequester
{
    private String   _ntpdstatus;
    private String   _ntpdatestatus;
    
    private String[] _ntpservers;
    
    public GetNtpRequester(Host host) 
    {
        super(host, "/nbc/compress/time/getntp");
    }
    
    public String getNtpdStatus()
    {
        return _ntpdstatus;
    }
    
    public String getNtpdateStatus()
    {
        return _ntpdatestatus;
    }
    
    public String[] getNtpServers()
    {
        return _ntpservers;
    }

    @Override
    protected void handleXmlResult(ObjectInputStream input) 
        throws ClassNotFoundException, IOException
    {
        // These three reads must follow the order in which the server writes the objects; a
        // mismatch shows up as a ClassCastException.
        _ntpdstatus = (String)input.readObject();
        _ntpdatestatus = (String)input.readObject();
        _ntpservers = (String[])input.readObject();
    }
}
