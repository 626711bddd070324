/*
 * Exposes backup and restore operations against the host held by the ServerConnectionData
 * singleton; each method builds one requester, calls run(), then reads what that requester
 * captured. No state is kept between calls, because every method reads the host afresh and makes a
 * new requester. Results come back in three shapes: a value parsed from the response (entries,
 * properties or a test result), the requester's HttpError, or a boolean taken from whether that
 * error is null.
 */
package com.obmenix.isxc.settings.model.internal.backuprestore;

import com.obmenix.isxc.login.ServerConnectionData;
import com.obmenix.isxc.settings.model.backuprestore.IServerBackupService;
import com.obmenix.isxc.settings.model.backuprestore.SearchForRestoreResults;
import com.obmenix.isxc.settings.model.internal.backuprestore.requesters.backup.ChangeBackupPropertiesRequester;
import com.obmenix.isxc.settings.model.internal.backuprestore.requesters.backup.CreateBackupRequester;
import com.obmenix.isxc.settings.model.internal.backuprestore.requesters.backup.DeleteBackupRequester;
import com.obmenix.isxc.settings.model.internal.backuprestore.requesters.backup.GetBackupPropertiesRequester;
import com.obmenix.isxc.settings.model.internal.backuprestore.requesters.backup.GetBackupRequester;
import com.obmenix.isxc.settings.model.internal.backuprestore.requesters.backup.TestBackupRequester;
import com.obmenix.isxc.settings.model.internal.backuprestore.requesters.restore.ExecuteRestoreRequester;
import com.obmenix.isxc.settings.model.internal.backuprestore.requesters.restore.SearchRestoreRequester;
import com.obmenix.isxc.settings.model.internal.backuprestore.requesters.restore.ValidateRestoreFileRequester;
import com.obmenix.isxc.settings.model.internal.backuprestore.requesters.restore.VerifyRestoreRequester;
import com.netbotz.model.backup.BackupEntry;
import com.netbotz.model.backup.BackupProperties;
import com.netbotz.model.remoteresource.RemoteResourceConfig;
import com.netbotz.net.url.HttpError;

import java.io.File;
import java.util.Collection;

/**
 * The Class ServerBackupService.
 */
public class ServerBackupService implements IServerBackupService {

	/* (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.backuprestore.IServerBackupService#createBackup(com.netbotz.model.backup.BackupEntry)
	 */
	@Override
	public void createBackup(BackupEntry backupEntry) {
		// The entry travels inside the request, and nothing is read back from the requester, so
		// the caller gets no outcome from this method.
		CreateBackupRequester req = new CreateBackupRequester(ServerConnectionData.getInstance().getHost(), backupEntry);
		req.run();
	}
	
	/* (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.backuprestore.IServerBackupService#deleteBackup(com.netbotz.model.backup.BackupEntry)
	 */
	@Override
	public void deleteBackup(BackupEntry backupEntry) {
		DeleteBackupRequester req = new DeleteBackupRequester(ServerConnectionData.getInstance().getHost());
		// The id is queued with add() ahead of run(), since the requester turns its queued ids
		// into request parameters.
		req.add(backupEntry);
		req.run();
	}

	/* (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.backuprestore.IServerBackupService#getBackups()
	 */
	@Override
	public Collection<BackupEntry> getBackups() {
		GetBackupRequester req = new GetBackupRequester(ServerConnectionData.getInstance().getHost());
		req.run();
		// Returns whatever handleXmlResult stored; the field starts as null, so a caller can get
		// null rather than an empty collection.
		return req.getEntries();
	}
	
	/* (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.backuprestore.IServerBackupService#restoreBackup(com.netbotz.model.remoteresource.RemoteResourceConfig, java.io.File, java.lang.String)
	 */
	@Override
	public void restoreBackup(RemoteResourceConfig config, File file, String password) {
		ExecuteRestoreRequester req = new ExecuteRestoreRequester(ServerConnectionData.getInstance().getHost(), config, file, password);
		req.run();
	}

	/* (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.backuprestore.IServerBackupService#validateRestoreFile(com.netbotz.model.remoteresource.RemoteResourceConfig, java.io.File, java.lang.String)
	 */
	@Override
	public HttpError validateRestoreFile(RemoteResourceConfig config, File file, String password) {
		ValidateRestoreFileRequester req = new ValidateRestoreFileRequester(ServerConnectionData.getInstance().getHost(), config, file, password);
		req.run();
		// Null means the requester recorded no HTTP error; a non-null value is passed through for
		// the caller to inspect.
		return req.getHttpError();
	}

	/* (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.backuprestore.IServerBackupService#searchForRestore(com.netbotz.model.remoteresource.RemoteResourceConfig)
	 */
	@Override
	public SearchForRestoreResults searchForRestore(RemoteResourceConfig config) {
		SearchRestoreRequester req = new SearchRestoreRequester(ServerConnectionData.getInstance().getHost(), config);
		req.run();
		// The third argument is true exactly when an HttpError was recorded; in that case the data
		// dirs and MAC are still passed as read, possibly null.
		return new SearchForRestoreResults(req.getDataDirs(), req.getServerMac(), req.getHttpError() != null);
	}
	
	/* (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.backuprestore.IServerBackupService#verifyRestore()
	 */
	@Override
	public boolean verifyRestore() {
		VerifyRestoreRequester req = new VerifyRestoreRequester(ServerConnectionData.getInstance().getHost());
		req.run();
		// Any recorded HttpError gives false, and no error gives true.
		return req.getHttpError() == null;
	}

	/* (non-Javadoc)
	 * @see com.obmenix.isxc.settings.model.backuprestore.IServerBackupService#testBackup(com.netbotz.model.backup.BackupEntry)
	 */
	@Override
	public boolean testBackup(BackupEntry backupEntry) {
		TestBackupRequester testReq = new TestBackupRequester(ServerConnectionData.getInstance().getHost(), backupEntry);
		testReq.run();
		// The value comes from readBoolean in handleXmlResult; if that never ran, the field keeps
		// Java's default of false.
		return testReq.getTestResult();
	}
	
	@Override
	public HttpError setBackupPassword(String password) {
		// Only the password is set on a fresh BackupProperties, but the whole object is
		// serialized, so its other fields go with whatever values the constructor leaves.
		BackupProperties bup = new BackupProperties();
		bup.setPassword(password);
		ChangeBackupPropertiesRequester req = new ChangeBackupPropertiesRequester(ServerConnectionData.getInstance().getHost(), bup);
		req.run();
		return req.getHttpError();
	}
	
	@Override
	public BackupProperties getBackupProperties() {
		GetBackupPropertiesRequester req = new GetBackupPropertiesRequester(ServerConnectionData.getInstance().getHost());
		req.run();
		// Null unless handleXmlResult stored the object read from the response.
		return req.getProperties();
	}
}
