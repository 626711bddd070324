package com.obmenix.isxc.settings.model.internal.backuprestore.requesters.backup;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.backup.BackupEntry;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.Collection;

/**
 * The Class GetBackupRequester.
 */
public class GetBackupRequester extends AbstractXmlServerRequester{ 
    
    /**
     * The backup entries returned by the server
     */
    private Collection<BackupEntry> _entries = null;
    
	/**
	 * Instantiates a new GetBackupRequester.
	 * 
	 * @param host
	 *            the host
	 */
	public GetBackupRequester (final Host host) {
		super(host, "/nbc/compress/backup/get");
	}
	
	/**
	 * Retrieves the backup entries from the server
	 * @return 		the backup entries
	 */
	public Collection<BackupEntry> getEntries(){
		return _entries;
	}

    /* (non-Javadoc)
     * @see com.netbotz.request.AbstractXmlServerRequester#handleXmlResult(java.io.ObjectInputStream)
     */
	@Override
	protected void handleXmlResult(final ObjectInputStream input) throws ClassNotFoundException, IOException {
		_entries = (Collection<BackupEntry>) input.readObject();
	}
}
