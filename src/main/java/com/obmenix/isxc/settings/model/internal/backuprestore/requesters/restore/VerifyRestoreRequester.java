/*
 * Makes a call with no parameters to the restore verify endpoint; its caller treats the absence of
 * an HttpError as a successful verification.
 */
package com.obmenix.isxc.settings.model.internal.backuprestore.requesters.restore;

import com.obmenix.isxc.util.Host;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

/**
 * HTTP request for verifying restore process
 */
public class VerifyRestoreRequester extends AbstractXmlServerRequester{ 
     
    /**
     * @param host
     */
    public VerifyRestoreRequester (final Host host) {
        super(host, "/nbc/compress/restore/verify", false);
    }
    
	/* (non-Javadoc)
	 * @see com.netbotz.request.AbstractXmlServerRequester#decorateHttpHints(com.netbotz.net.url.HttpHints)
	 */
	@Override
	protected HttpHints decorateHttpHints (HttpHints hints) throws IOException {
		// Only the base hints are returned, and no restore-specific parameter is added.
		hints = super.decorateHttpHints(hints);
		return hints;
	}
}
