/*
 * Sends one file transfer client settings object to the server as XML in the FTP_CLIENT_SETTINGS
 * request parameter and reads back whether the server created it. The reply is read as a Boolean
 * flag followed by either the server's settings object or a Throwable, and isSuccess() needs both
 * the request and that flag to succeed. After a successful run, getUpdateSettings() returns the
 * settings read from the reply rather than the ones passed in.
 */
package com.obmenix.isxc.settings.model.internal.fileTransferClient.requesters;

import com.obmenix.isxc.fileTransferClient.FileTransferClientSettings;
import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class CreateFtcSettingsRequester extends AbstractXmlServerRequester 
{
    protected static final String FTP_CLIENT_SETTINGS = "FTP_CLIENT_SETTINGS";
    protected static final String SERVLET_URL = "/nbc/compress/firmwareUpdate/createSettings";  
    
    protected static final int DEFAULT_RETRY_LIMIT = 1;
    protected static final int DEFAULT_TIMEOUT     = 3000;
    protected static final int DEFAULT_PORT = 21;
    
    protected boolean wasSuccessful;
    protected FileTransferClientSettings settings;
    protected Throwable throwable;
    
    public CreateFtcSettingsRequester(Host host, FileTransferClientSettings settings)
    {
       super(host, SERVLET_URL);
       
       if ((host == null) ||
           (settings == null))
       {
          throw new NullPointerException("null argument not expected");
       }
       
       this.settings = settings;
    }
    @Override
    protected HttpHints decorateHttpHints(HttpHints httpHints) throws IOException 
    {
        httpHints =  super.decorateHttpHints(httpHints);
        // The settings are serialized with objectToXml and sent under the same parameter name that
        // the edit and remove requesters use.
        httpHints.addParameter(FTP_CLIENT_SETTINGS, objectToXml(settings));
        return httpHints;
    
    }        
    
    protected void handleXmlResult(ObjectInputStream xmlInput) throws ClassNotFoundException, IOException 
    {
       // The first reply object decides how the second is read: true means a settings object
       // follows, false means a Throwable follows; whichever field is not read keeps its earlier
       // value.
       wasSuccessful = (Boolean)xmlInput.readObject();
       if (wasSuccessful)
          settings = (FileTransferClientSettings)xmlInput.readObject();
       else
          throwable = (Throwable)xmlInput.readObject();
  
    }
    
    @Override
    public boolean isSuccess()
    {
       return super.isSuccess() && wasSuccessful;
    }
    
    public FileTransferClientSettings getUpdateSettings()
    {
       return settings;
    }
  
    public Throwable getThrowable()
    {
       return throwable;
    }

}
