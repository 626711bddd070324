/*
 * Requests every stored file transfer client settings entry from the server, adding no request
 * parameters of its own. The reply is a Boolean flag followed by either the list of settings or a
 * Throwable.
 */
package com.obmenix.isxc.settings.model.internal.fileTransferClient.requesters;

import com.obmenix.isxc.fileTransferClient.FileTransferClientSettings;
import com.obmenix.isxc.util.Host;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collections;
import java.util.List;

public class GetAllFtcSettingsRequester extends AbstractXmlServerRequester 
{
    protected static final String SERVLET_URL = "/nbc/compress/firmwareUpdate/getAllSettings";
     
    protected List<FileTransferClientSettings> settings;
    
    protected boolean wasSuccessful;
    protected Throwable throwable;
	
	public GetAllFtcSettingsRequester(Host host) 
    {
        super(host, SERVLET_URL);
        // Starting from an empty list means getAllFtcSettings() returns an empty list, not null,
        // when no successful reply has been read.
        this.settings = Collections.emptyList();
    }

    protected void handleXmlResult(ObjectInputStream xmlInput) throws ClassNotFoundException, IOException
    {
        wasSuccessful = (Boolean)xmlInput.readObject();
        if (wasSuccessful)
            settings = (List<FileTransferClientSettings>)xmlInput.readObject();
        else
            throwable = (Throwable)xmlInput.readObject();
    }
    
    @Override
    public boolean isSuccess()
    {
       return super.isSuccess() && wasSuccessful;
    }
    
    public List<FileTransferClientSettings> getAllFtcSettings()
    {
       return settings;
    }
  
    public Throwable getThrowable()
    {
       return throwable;
    }	
	
	
}
