package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.isxc.util.Host;
import com.netbotz.device.model.devscan.SNMPDeviceCommSettings;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collection;
import java.util.List;

/**
 * Sets the SNMP communication settings for any devices in the list.
 */
public class SetSNMPCommsRequester extends AbstractXmlServerRequester
{
    private static final String REQUEST_URL = "/nbc/compress/devicescan/setSNMPComms";

    // fields
    private final List<SNMPDeviceCommSettings> snmpComms;
    private final Collection<String> devices;

    /**
     * Construct a request to send the given device mappings.
     *
     * @param host
     *            the host of the server
     * @param snmp
     *            SNMP communication settings
     * @param devices
     *            device IDs
     */
    public SetSNMPCommsRequester(final Host host, final List<SNMPDeviceCommSettings> snmp,
            final Collection<String> devices) {
        super(host, REQUEST_URL);
        snmpComms = snmp;
        this.devices = devices;
    }

    protected void handleXmlResult(final ObjectInputStream input) throws ClassNotFoundException, IOException {
        // Nothing to do.
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected HttpHints decorateHttpHints(final HttpHints hints) throws IOException {

        HttpHints httpHints = super.decorateHttpHints(hints);

        httpHints.addParameter("deviceMappings", objectToXml(snmpComms));
        for (String id : devices) {
            httpHints.addParameter("nbDeviceID", id);
        }
        return httpHints;
    }

    /**
     * Returns the {@link List} of {@link SNMPDeviceCommSettings}s that were sent.
     *
     * @return {@link List} of {@link SNMPDeviceCommSettings}s
     */
    public List<SNMPDeviceCommSettings> getSNMPComms() {
        return this.snmpComms;
    }
}
