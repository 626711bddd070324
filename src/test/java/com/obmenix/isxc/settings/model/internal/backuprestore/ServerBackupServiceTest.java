/*
 * Exercises IServerBackupService against the server started by StandInTestBase, whose seed holds a
 * single backup named nightly. All tests in the class share that server, so each test either
 * undoes its own changes or sets the password it needs before using it.
 */
package com.obmenix.isxc.settings.model.internal.backuprestore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.netbotz.model.backup.BackupEntry;
import com.netbotz.model.backup.BackupProperties;
import com.netbotz.model.remoteresource.RemoteResourceConfig;
import com.netbotz.xfer.Decoder;
import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.isxc.settings.model.backuprestore.IServerBackupService;
import com.obmenix.isxc.settings.model.backuprestore.SearchForRestoreResults;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

/** Backups, their test and password, and a restore. */
class ServerBackupServiceTest extends StandInTestBase
{
	private final IServerBackupService backups = service(IServerBackupService.class);
	private final RemoteResourceConfig share = new RemoteResourceConfig();

	private List<String> ids()
	{
		// Keeps the order that getBackups returns, so the list comparisons below also require
		// creation order after the seeded entry.
		return backups.getBackups().stream().map(BackupEntry::getId).collect(Collectors.toList());
	}

	@Test
	void createsListsAndDeletesBackups()
	{
		backups.createBackup(new BackupEntry("weekly"));
		backups.createBackup(new BackupEntry("monthly"));
		assertEquals(List.of("nightly", "weekly", "monthly"), ids());
		backups.deleteBackup(new BackupEntry("weekly"));
		backups.deleteBackup(new BackupEntry("monthly"));
		assertEquals(List.of("nightly"), ids());
	}

	@Test
	void testsABackupEntry()
	{
		assertTrue(backups.testBackup(new BackupEntry("nightly")));
		assertFalse(backups.testBackup(new BackupEntry("yearly")));
	}

	@Test
	void setsTheBackupPassword()
	{
		BackupProperties expected = new BackupProperties();
		expected.setPassword("s3cret");
		// A null result means the password was accepted; a refusal returns an object whose message
		// explains it.
		assertNull(backups.setBackupPassword("s3cret"));
		// Comparing Decoder XML checks every serialized field without relying on equality defined
		// by BackupProperties.
		assertEquals(new Decoder().toXml(expected), new Decoder().toXml(backups.getBackupProperties()));
	}

	@Test
	void searchesValidatesRunsAndVerifiesARestore()
	{
		backups.setBackupPassword("restore");
		SearchForRestoreResults found = backups.searchForRestore(share);
		assertFalse(found.getError());
		assertEquals("00:C0:B7:4A:21:0F", found.getServerMac());
		assertEquals(Map.of(new File("/data/backup/nightly"), "nightly"), found.getDataDirs());
		File dir = found.getDataDirs().keySet().iterator().next();
		// verifyRestore must report false before restoreBackup runs, so the true after it shows
		// that the restore took effect.
		assertFalse(backups.verifyRestore());
		assertNull(backups.validateRestoreFile(share, dir, "restore"));
		backups.restoreBackup(share, dir, "restore");
		assertTrue(backups.verifyRestore());
	}

	@Test
	void refusalsLeaveTheBackupsAndComeBackAsErrors()
	{
		// Creating a second nightly and deleting an unknown yearly both leave the list as seeded.
		backups.createBackup(new BackupEntry("nightly"));
		backups.deleteBackup(new BackupEntry("yearly"));
		assertEquals(List.of("nightly"), ids());
		assertEquals("No backup password", backups.setBackupPassword(null).getMessage());
		assertTrue(backups.searchForRestore(null).getError());
		File yearly = new File("/data/backup/yearly");
		assertEquals("No backup in " + yearly, backups.validateRestoreFile(share, yearly, null).getMessage());
		// Sets a known password first, so the wrong one is refused whatever an earlier test left
		// behind.
		backups.setBackupPassword("right");
		assertEquals("Wrong backup password", backups.validateRestoreFile(share, new File("/data/backup/nightly"), "wrong").getMessage());
	}
}
