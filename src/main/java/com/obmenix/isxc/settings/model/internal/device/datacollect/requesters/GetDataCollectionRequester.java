/*
 * Fetches all data collection entries from the datacollection/get path and keeps the deserialized
 * collection for the caller to read once the request has run.
 */
package com.obmenix.isxc.settings.model.internal.device.datacollect.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.datacollection.DataCollectionEntry;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collection;

public class GetDataCollectionRequester extends AbstractXmlServerRequester {

    /**
     * Stays null until handleXmlResult stores a result.
     */
    private Collection<DataCollectionEntry> _entries;

    public GetDataCollectionRequester(final Host host) {
        super(host, "/nbc/compress/datacollection/get");
    }

    public Collection<DataCollectionEntry> getEntries() {
        return _entries;
    }

    protected void handleXmlResult(final ObjectInputStream input) throws ClassNotFoundException, IOException {
        // One object is read from the stream and cast to Collection; the element type is not
        // checked at this point.
        _entries = (Collection<DataCollectionEntry>) input.readObject();
    }

}
