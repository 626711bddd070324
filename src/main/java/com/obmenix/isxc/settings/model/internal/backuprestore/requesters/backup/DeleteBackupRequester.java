/*
 * Collects backup entry ids and sends them to the delete endpoint as repeated backupentryid
 * parameters; add() is called for each entry before the request is built, and the response is not
 * read.
 */
package com.obmenix.isxc.settings.model.internal.backuprestore.requesters.backup;

import com.obmenix.isxc.util.Host;
import com.netbotz.model.backup.BackupEntry;
import com.netbotz.net.url.HttpHints;
import com.netbotz.net.url.HttpResult;
import com.netbotz.request.AbstractServerRequester;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

public class DeleteBackupRequester extends AbstractServerRequester{
	
	public static final String BACKUP_ENTRY_IDS = "backupentryid";
	
	/**
	 * Because this is a HashSet, adding the same id twice sends it once, and parameters follow the
	 * set's iteration order, not the order of the add calls.
	 */
	private final Set<String> _backupEntryIds = new HashSet<>();

	public DeleteBackupRequester(Host host) {
		super(host, "/nbc/compress/backup/delete");
	}
	
	public void add(BackupEntry entry){
		_backupEntryIds.add(entry.getId());
	}
	
	@Override
	protected HttpHints decorateHttpHints(HttpHints hints) throws IOException {
		hints = super.decorateHttpHints(hints);
		
		for (String id : _backupEntryIds){
			hints.addParameter(BACKUP_ENTRY_IDS, id);
		}
		
		return hints;
	}
	 
	@Override
	protected void handleHttpResult(HttpResult result) throws IOException {
		
	}

}
