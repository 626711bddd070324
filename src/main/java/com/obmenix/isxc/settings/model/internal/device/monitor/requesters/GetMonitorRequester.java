/*
 * Fetches all monitor entries from the monitor/get path and holds the deserialized collection
 * until the caller reads it after the request.
 */
package com.obmenix.isxc.settings.model.internal.device.monitor.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.monitor.MonitorEntry;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collection;

public class GetMonitorRequester extends AbstractXmlServerRequester {

    /**
     * Null until handleXmlResult stores the response.
     */
    private Collection<MonitorEntry> _entries;

    public GetMonitorRequester(final Host host) {
        super(host, "/nbc/compress/monitor/get");
    }

    public Collection<MonitorEntry> getEntries() {
        return _entries;
    }

    protected void handleXmlResult(final ObjectInputStream input) throws ClassNotFoundException, IOException {
        // Only the cast to Collection is checked at runtime; the element types are not.
        _entries = (Collection<MonitorEntry>) input.readObject();
    }
}
