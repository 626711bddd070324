/*
 * Sends one data collection entry to the datacollection/create path, with the entry's id, device
 * group, interval and enabled flag added as request parameters on top of those the base class
 * contributes.
 */
package com.obmenix.isxc.settings.model.internal.device.datacollect.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.datacollection.DataCollectionEntry;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class CreateDataCollectionRequester extends AbstractXmlServerRequester {

    private final DataCollectionEntry _entry;

    public CreateDataCollectionRequester(final Host host, final DataCollectionEntry entry) {
        super(host, "/nbc/compress/datacollection/create", false);
        _entry = entry;
    }

    @Override
    protected HttpHints decorateHttpHints(HttpHints hints) throws IOException {
        // The base decoration runs first and its returned hints are the ones extended, so any
        // parameters from the superclass are kept alongside these four.
        hints = super.decorateHttpHints(hints);
        hints.addParameter("id", _entry.getId());
        hints.addParameter("nbDeviceGroupID", _entry.getDeviceGroupId());
        // Numbers and booleans go out in their Java string forms, so an interval of 300 becomes
        // "300" and enabled true becomes "true".
        hints.addParameter("interval", Integer.toString(_entry.getInterval()));
        hints.addParameter("enabled", Boolean.toString(_entry.isEnabled()));
        return hints;
    }

}
