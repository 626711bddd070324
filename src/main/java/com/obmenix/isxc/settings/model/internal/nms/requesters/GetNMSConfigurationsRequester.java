/*
 * Fetches every NMS configuration in one request. handleXmlResult reads a single object from the
 * response and stores it when it is a List. getConfigurations returns that list, which is null
 * until a List has been read.
 */
package com.obmenix.isxc.settings.model.internal.nms.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.nms.SnmpTrapReceiverConfig;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.List;

@SuppressWarnings("unchecked")
public class GetNMSConfigurationsRequester extends AbstractXmlServerRequester
{
	private List<SnmpTrapReceiverConfig> _configs;

	public GetNMSConfigurationsRequester(Host host)
	{
		super(host, "/nbc/compress/nms/get/configurations");
	}

	public List<SnmpTrapReceiverConfig> getConfigurations()
	{
        return _configs;
    }
	
    @Override
    protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException
    {
        Object o = input.readObject();
        // Only the List type is checked, not the element type, which is why unchecked warnings are
        // suppressed on the class.
        if (o instanceof List) {
            this._configs = (List<SnmpTrapReceiverConfig>) o;
        }
    }

}
