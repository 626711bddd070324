/*
 * Fetches the camera poll rate from the restbot/getPollRate path and keeps it as an int for the
 * caller.
 */
package com.obmenix.isxc.settings.model.internal.device.restcamera.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class GetRestCameraPollRateRequester extends AbstractXmlServerRequester {

    /**
     * Defaults to 0 until handleXmlResult stores a value.
     */
    private int pollRate;

    public GetRestCameraPollRateRequester(final Host host) {
        super(host, "/nbc/compress/restbot/getPollRate");
    }

    public int getPollRate() {
        return pollRate;
    }

    protected void handleXmlResult(final ObjectInputStream input) throws ClassNotFoundException, IOException {
        // The response object is cast to Integer and then unboxed, so a null object here throws
        // NullPointerException.
        pollRate = (Integer) input.readObject();
    }


}
