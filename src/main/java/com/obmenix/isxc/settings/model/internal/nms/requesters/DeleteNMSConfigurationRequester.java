/*
 * Asks the server to delete the NMS configuration named by an id string, sent as the "id" request
 * parameter. The id can come from the constructor or from setId.
 */
package com.obmenix.isxc.settings.model.internal.nms.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class DeleteNMSConfigurationRequester extends AbstractXmlServerRequester
{
	private String _id;

    public DeleteNMSConfigurationRequester(Host host)
    {
        super(host, "/nbc/compress/nms/delete/configuration", false);
    }

    public DeleteNMSConfigurationRequester(Host host, String id)
    {
        super(host, "/nbc/compress/nms/delete/configuration", false);

        _id = id;
    }
	
    @Override
    protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
    {
        hints = super.decorateHttpHints(hints);
        // The value is read through getId at the moment the hints are built, so a setId call made
        // earlier still changes what is sent.
        hints.addParameter("id", getId());

        return hints;
    }

	public void setId(String id)
	{
		_id = id;
	}

	public String getId()
	{
		return _id;
	}

}
