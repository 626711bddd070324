/*
 * Requests the proxy server console user from the host's serveradmin endpoint and keeps the object
 * read from the reply so that getUser can return it.
 */
package com.obmenix.isxc.settings.model.internal.serveraccess.requesters;

import com.obmenix.isxc.util.Host;
import com.obmenix.varlib.model.usergroup.IUser;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetProxyServerConsoleUserRequester extends AbstractXmlServerRequester
{
    private IUser user;

    public GetProxyServerConsoleUserRequester( final Host host )
    {
        super( host, "/nbc/compress/serveradmin/getproxyserverconsoleuser" );
    }

    public IUser getUser()
    {
        return user;
    }

    protected void handleXmlResult( final ObjectInputStream ois ) throws ClassNotFoundException, IOException
    {
        // The cast throws ClassCastException if the reply object is not an IUser, and getUser
        // returns null until this line has run.
        user = (IUser)ois.readObject();
    }
}
