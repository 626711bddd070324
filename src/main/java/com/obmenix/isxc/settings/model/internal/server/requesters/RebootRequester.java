/*
 * Sends the reboot/shutdown request to the connected host, with the action string added as a
 * request parameter. The response is ignored, because both result handlers are empty.
 */
package com.obmenix.isxc.settings.model.internal.server.requesters;

import com.obmenix.isxc.login.ServerConnectionData;
import com.netbotz.net.url.HttpHints;
import com.netbotz.net.url.HttpResult;
import com.netbotz.request.AbstractServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;

public class RebootRequester extends AbstractServerRequester {
    /**
     * Holds the action value, such as "reboot" or "shutdown", that decorateHttpHints adds to the
     * request.
     */
    String action;

    public RebootRequester(String newAction) {
        super(ServerConnectionData.getInstance().getHost(), "/nbc/compress/serveradmin/reboot");
        this.action = newAction;
    }

    @Override
    protected HttpHints decorateHttpHints(HttpHints theHints) throws IOException {
        HttpHints hints = super.decorateHttpHints(theHints);
        // The superclass adds its hints first, and then the action parameter is appended to them.
        hints.addParameter("action", action);
        return hints;
    }

    /**
     * This overrides nothing and has no body, so no response content is parsed.
     */
    protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException,
            IOException {
        //Reboot doesn't actually return any data
    }

    /**
     * Left empty so that the HTTP response is accepted without being processed.
     */
    @Override
    protected void handleHttpResult(HttpResult result) throws IOException {
    }
}
