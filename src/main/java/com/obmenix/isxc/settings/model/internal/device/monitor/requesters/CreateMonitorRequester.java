/*
 * Sends one monitor entry to the monitor/create path. The entry's id, device group, interval and
 * enabled flag are added as parameters after those the base class supplies.
 */
package com.obmenix.isxc.settings.model.internal.device.monitor.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.monitor.MonitorEntry;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class CreateMonitorRequester extends AbstractXmlServerRequester {

    private final MonitorEntry _entry;

    public CreateMonitorRequester(final Host host, final MonitorEntry entry) {
        super(host, "/nbc/compress/monitor/create", false);
        _entry = entry;
    }

    @Override
    protected HttpHints decorateHttpHints(HttpHints hints) throws IOException {
        // Base parameters are applied first and the returned hints are extended, so the
        // superclass's parameters stay in the request.
        hints = super.decorateHttpHints(hints);
        hints.addParameter("id", _entry.getId());
        hints.addParameter("nbDeviceGroupID", _entry.getDeviceGroupId());
        // The interval and flag are sent as Java strings, for example 60 becomes "60" and false
        // becomes "false".
        hints.addParameter("interval", Integer.toString(_entry.getInterval()));
        hints.addParameter("enabled", Boolean.toString(_entry.isEnabled()));
        return hints;
    }

}
