/*
 * Submits an SNMP trap receiver configuration to the server's test path, serialized with
 * objectToXml into the "configuration" parameter. It has the same shape as the add requester; only
 * the path differs. The configuration must be set, through the constructor or setConfiguration,
 * before decorateHttpHints runs.
 */
package com.obmenix.isxc.settings.model.internal.nms.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.nms.SnmpTrapReceiverConfig;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class TestNMSConfigurationRequester extends AbstractXmlServerRequester
{
	private SnmpTrapReceiverConfig configuration;

    public TestNMSConfigurationRequester(Host host)
    {
        super(host, "/nbc/compress/nms/test/configuration");
    }

    public TestNMSConfigurationRequester(Host host, SnmpTrapReceiverConfig config)
    {
        super(host, "/nbc/compress/nms/test/configuration");
        this.configuration = config;
    }

    @Override
    protected HttpHints decorateHttpHints(HttpHints hints) throws IOException
    {
        // Base hints are built first and the configuration parameter is added to them.
        HttpHints localHints = super.decorateHttpHints(hints);
        localHints.addParameter("configuration", objectToXml(configuration));
        return localHints;
    }

    public SnmpTrapReceiverConfig getConfiguration() {
        return configuration;
    }

    public void setConfiguration(SnmpTrapReceiverConfig config) {
        this.configuration = config;
    }
}
