/*
 * Asks the server to run a restore from the given data directory using the remote resource config,
 * both serialized with objectToXml, plus an optional password. Nothing is read from the response.
 */
package com.obmenix.isxc.settings.model.internal.backuprestore.requesters.restore;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.remoteresource.RemoteResourceConfig;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.File;
import java.io.IOException;

public class ExecuteRestoreRequester extends AbstractXmlServerRequester{ 
    
    private final RemoteResourceConfig _config;
    private final File _dataDir;
    private final String password;
    
    /**
     * @param host
     */
    public ExecuteRestoreRequester (final Host host, RemoteResourceConfig config, File dataDir, String password) {
        super(host, "/nbc/compress/restore/execute", false);
        _config = config;
        _dataDir = dataDir;
        this.password = password;
    }

	/* (non-Javadoc)
	 * @see com.netbotz.request.AbstractXmlServerRequester#decorateHttpHints(com.netbotz.net.url.HttpHints)
	 */
	@Override
	protected HttpHints decorateHttpHints (HttpHints hints) throws IOException {
		hints = super.decorateHttpHints(hints);
		hints.addParameter("remoteresourceconfig", objectToXml(_config));
        hints.addParameter("datadir", objectToXml(_dataDir));
        // The password parameter is left out when null or empty, so a password of "" sends the
        // same request as null.
        if(password != null && !password.isEmpty())
        {
        	hints.addParameter("password", password);
        }
		return hints;
	}
}
