/*
 * Asks the host's gettime endpoint for its current time and stores the single Long it reads back;
 * getDate returns null until a response has been handled.
 */
package com.obmenix.isxc.settings.model.internal.timesettings.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetTimeRequester extends AbstractXmlServerRequester 
{
    private Long _date;
    
    public GetTimeRequester(Host host)
    {
        super(host, "/nbc/compress/time/gettime");
    }
    
    public Long getDate()
    {
        return _date;
    }

    @Override
    protected void handleXmlResult(ObjectInputStream input) 
        throws ClassNotFoundException, IOException
    {
        // A reply whose first object is not a Long fails here with a ClassCastException.
        _date = (Long)input.readObject();
    }
}
