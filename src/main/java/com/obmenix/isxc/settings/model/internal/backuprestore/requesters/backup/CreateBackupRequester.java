/*
 * Posts one BackupEntry, serialized by objectToXml, to the backup create endpoint under the
 * backupentry parameter, and reads nothing back from the response.
 */
package com.obmenix.isxc.settings.model.internal.backuprestore.requesters.backup;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.backup.BackupEntry;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class CreateBackupRequester extends AbstractXmlServerRequester{
    public static final String BACKUP_ENTRY =   "backupentry";
    
    private final BackupEntry _entry;
    
    public CreateBackupRequester (Host host, BackupEntry entry) {
        super(host, "/nbc/compress/backup/create", false);
        _entry = entry;
    }
    
	@Override
	protected HttpHints decorateHttpHints (HttpHints hints) throws IOException {
		// The base hints are built first, so this parameter is added on top of them rather than
		// replacing them.
		hints = super.decorateHttpHints(hints);
		hints.addParameter(BACKUP_ENTRY, objectToXml(_entry));
		return hints;
	}
}
