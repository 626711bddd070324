/*
 * Declares the server backup and restore contract: creating, deleting, listing and testing backup
 * entries, setting a backup password, reading backup properties, and a restore path that searches
 * a remote resource, validates a data directory and restores from a file.
 */
package com.obmenix.isxc.settings.model.backuprestore;

import com.netbotz.model.backup.BackupEntry;
import com.netbotz.model.backup.BackupProperties;
import com.netbotz.model.remoteresource.RemoteResourceConfig;
import com.netbotz.net.url.HttpError;

import java.io.File;
import java.util.Collection;

public interface IServerBackupService {


	void createBackup(BackupEntry entry);
	
	void deleteBackup(BackupEntry entry);
	
	Collection<BackupEntry> getBackups();
	
	void restoreBackup(RemoteResourceConfig remoteResourceData,
			File restoreFile, String password);
	
	SearchForRestoreResults searchForRestore(RemoteResourceConfig resourceData);
	
	boolean verifyRestore();
	
	
	/**
	 * Returns an HttpError for the given resource, data directory and password, whereas
	 * restoreBackup returns nothing.
	 */
	HttpError validateRestoreFile(RemoteResourceConfig resourceData, File dataDir,
			String password);
	
	boolean testBackup(BackupEntry entry);
	
	HttpError setBackupPassword(String password);
	
	BackupProperties getBackupProperties();
}
