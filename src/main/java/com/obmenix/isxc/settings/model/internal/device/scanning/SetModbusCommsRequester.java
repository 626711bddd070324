package com.obmenix.isxc.settings.model.internal.device.scanning;

import com.obmenix.isxc.util.Host;
import com.netbotz.device.model.devscan.ModbusDeviceCommSettings;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collection;
import java.util.List;

/**
 * Sets the modbus communication settings for any devices in the list.
 */
public class SetModbusCommsRequester extends AbstractXmlServerRequester
{
    private static final String REQUEST_URL = "/nbc/compress/devicescan/setModbusComms";

    // fields
    private final List<ModbusDeviceCommSettings> modbusComms;
    private final Collection<String> devices;

    /**
     * Construct a request to send the given device mappings.
     *
     * @param host
     *            the host of the server
     * @param mod
     *            Modbus settings
     * @param devices
     *            Device IDs
     */
    public SetModbusCommsRequester(final Host host, final List<ModbusDeviceCommSettings> mod,
            final Collection<String> devices) {
        super(host, REQUEST_URL);
        modbusComms = mod;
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

        httpHints.addParameter("deviceMappings", objectToXml(modbusComms));

        for (String id : devices) {
            httpHints.addParameter("nbDeviceID", id);
        }
        return httpHints;
    }

    /**
     * Returns the {@link List} of {@link ModbusDeviceCommSettings}s that were sent.
     *
     * @return {@link List} of {@link ModbusDeviceCommSettings}s
     */
    public List<ModbusDeviceCommSettings> getModbusComms() {
        return this.modbusComms;
    }
}
