/*
 * Fetches one NMS configuration by id. decorateHttpHints sends the id as the "id" parameter.
 * handleXmlResult then reads a single object from the response stream and keeps it.
 * getConfiguration returns the stored result, which is null until a matching object has been read.
 */
package com.obmenix.isxc.settings.model.internal.nms.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.nms.SnmpTrapReceiverConfig;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetNMSConfigurationRequester extends AbstractXmlServerRequester
{
	private SnmpTrapReceiverConfig _config;
	private String _id;
	
	public GetNMSConfigurationRequester(Host host)
	{
		super(host, "/nbc/compress/nms/get/configuration");

		// Starts with an empty string rather than null; setId replaces this value before the
		// request is made.
		this._id = "";
	}

	public GetNMSConfigurationRequester(Host host, String id)
	{
		super(host, "/nbc/compress/nms/get/configuration");

		_id = id;
	}

	public void setId(String id)
	{
		_id = id;
	}

	public SnmpTrapReceiverConfig getConfiguration()
	{
        return _config;
    }
	
    @Override
    protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
    {
        HttpHints httpHints = super.decorateHttpHints(hints);

        httpHints.addParameter("id", _id);

        return httpHints;
    }

    @Override
    protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
    {
        Object o = input.readObject();
        // An object of any other type is ignored, so _config keeps its earlier value, or null.
        if (o instanceof SnmpTrapReceiverConfig) {
            this._config = (SnmpTrapReceiverConfig)o;
        }
    }

}
