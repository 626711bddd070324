/*
 * Declares get and set pairs for the server's SNMP, SSH, web server, HTTP proxy and crypto policy
 * settings, plus a proxy test against a destination host. Proxy failures surface as checked
 * exceptions carrying a Memo, while setSecurityPolicy reports its outcome through a returned
 * HttpError.
 */
package com.obmenix.isxc.settings.model.serveraccess;

import com.netbotz.model.serveradmin.CryptoPolicySettings;
import com.netbotz.model.serveradmin.HttpProxySettings;
import com.netbotz.model.serveradmin.WebServerSettings;
import com.netbotz.net.url.HttpError;

public interface IServerAccessService {
   //SNMP Configuration
   SNMPSettings getSNMPSettings(); // Null if no resources
   void setSNMPSettings( SNMPSettings settings );
   SSHSettings getSSHSettings(); // Null if no resource
   void setSSHSettings( SSHSettings settings );
   WebServerSettings getWebSettings(); //Null if no resource
   void setWebSettings( WebServerSettings settings );
   HttpProxySettings getServerProxySettings(); //Null if no resource
   void setServerProxySettings( HttpProxySettings serverProxySettings ) throws HttpProxySetException;
   /**
    * Failure is signalled only by throwing HttpProxyTestException; a normal return means no
    * failure was reported.
    */
   void testServerProxySettings( String destinationHost ) throws HttpProxyTestException;
   CryptoPolicySettings getSecurityPolicy();
   HttpError setSecurityPolicy( CryptoPolicySettings cryptoSettings );
}
