/*
 * Sends a new camera poll rate to restbot/setPollRate as a single "rate" request parameter.
 */
package com.obmenix.isxc.settings.model.internal.device.restcamera.requesters;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class SetRestCameraPollRateRequester extends AbstractXmlServerRequester {

    private final int pollRate;

    public SetRestCameraPollRateRequester(final Host host, final int pollRate) {
        super(host, "/nbc/compress/restbot/setPollRate", false);
        this.pollRate = pollRate;
    }

    @Override
    protected HttpHints decorateHttpHints(HttpHints hints) throws IOException {
        hints = super.decorateHttpHints(hints);
        // The rate goes through objectToXml rather than Integer.toString as in the create
        // requesters, so the parameter holds whatever objectToXml produces for the boxed int.
        hints.addParameter("rate", objectToXml(pollRate));
        return hints;
    }


}
