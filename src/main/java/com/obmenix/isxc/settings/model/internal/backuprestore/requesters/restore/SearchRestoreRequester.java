/*
 * Sends a remote resource config to the restore search endpoint and reads two objects from the
 * response: a map from data directory to a string, then the server MAC. Both getters return null
 * until handleXmlResult has stored them, so callers read them only after run().
 */
package com.obmenix.isxc.settings.model.internal.backuprestore.requesters.restore;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.remoteresource.RemoteResourceConfig;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Map;

public class SearchRestoreRequester extends AbstractXmlServerRequester{ 
    private final RemoteResourceConfig _config;
    private Map<File, String> _dataDirList;
    private String _serverMac;
    
    /**
     * @param host
     */
    public SearchRestoreRequester (final Host host, RemoteResourceConfig config) {
        super(host, "/nbc/compress/restore/search");
        _config = config;
    }
    
    public Map<File, String> getDataDirs(){
        return _dataDirList;
    }
    
    public String getServerMac(){
        return _serverMac;
    }

	/* (non-Javadoc)
	 * @see com.netbotz.request.AbstractXmlServerRequester#handleXmlResult(java.io.ObjectInputStream)
	 */
	@Override
	@SuppressWarnings("unchecked")
	protected void handleXmlResult(ObjectInputStream input) throws ClassNotFoundException, IOException {
	    // The read order must match the order of objects in the response, map first and then the
	    // MAC string; reading them in the other order would make the casts throw.
	    _dataDirList = (Map<File, String>) input.readObject();
	    _serverMac = (String) input.readObject();
	}
	
	/* (non-Javadoc)
	 * @see com.netbotz.request.AbstractXmlServerRequester#decorateHttpHints(com.netbotz.net.url.HttpHints)
	 */
	@Override
	protected HttpHints decorateHttpHints (HttpHints hints) throws IOException {
		hints = super.decorateHttpHints(hints);
		hints.addParameter("remoteresourceconfig", objectToXml(_config));
		return hints;
	}
}
