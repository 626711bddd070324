/*
 * Sends a BackupProperties object, serialized with objectToXml, to the set-backup-properties
 * endpoint as the backupproperties parameter. It reads no response data, so callers check
 * getHttpError afterwards.
 */
package com.obmenix.isxc.settings.model.internal.backuprestore.requesters.backup;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.backup.BackupProperties;
import com.netbotz.net.url.HttpHints;
import com.netbotz.request.AbstractXmlServerRequester;

import java.io.IOException;

public class ChangeBackupPropertiesRequester extends AbstractXmlServerRequester{
    public static final String BACKUP_ENTRY =   "backupentry";
    
    private final BackupProperties props;
    
    public ChangeBackupPropertiesRequester (Host host, BackupProperties props) {
        super(host, "/nbc/compress/backup/setbackupproperties", false);
        this.props = props;
    }
    
	@Override
	protected HttpHints decorateHttpHints (HttpHints hints) throws IOException {
		// The base hints come first, and the properties parameter is appended to them.
		hints = super.decorateHttpHints(hints);
		hints.addParameter("backupproperties", objectToXml(this.props));
		return hints;
	}
}
