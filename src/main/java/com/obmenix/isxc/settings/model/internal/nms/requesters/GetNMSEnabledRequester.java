/*
 * Reads whether NMS is enabled. handleXmlResult takes a single boolean from the response stream,
 * and getEnabled returns it; the value is false until a response has been handled.
 */
package com.obmenix.isxc.settings.model.internal.nms.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetNMSEnabledRequester extends AbstractXmlServerRequester
{
	private boolean _enabled;

	public GetNMSEnabledRequester(Host host)
	{
		super(host, "/nbc/compress/nms/get/enabled");
	}

	public boolean getEnabled()
	{
        return _enabled;
    }
	
    @Override
    protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
    {
    	_enabled = input.readBoolean();
    }
}
