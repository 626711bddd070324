/*
 * Checks the repository service in four tests: creating, listing and deleting repositories and
 * reading the disk array; updating settings, purging and migrating; testing a repository; and that
 * refused calls leave the server's state unchanged. Most results are compared as the XML that
 * Decoder writes, so two objects match when their encoded fields match, whatever their equals
 * does.
 */
package com.obmenix.isxc.settings.model.internal.repositories;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.netbotz.model.remoteresource.RemoteResourceConfig;
import com.netbotz.model.repository.FileRepositoryConfig;
import com.netbotz.model.repository.PurgeConfiguration;
import com.netbotz.model.repository.RepositoryInfo;
import com.netbotz.xfer.Decoder;
import com.netbotz.xfer.settings.DiskArrayStatus;
import com.obmenix.isxc.settings.model.StandInTestBase;
import com.obmenix.isxc.settings.model.repositories.IRepositoryService;
import com.obmenix.isxc.settings.model.repositories.RepositorySettings;
import com.obmenix.isxc.settings.model.repositories.RepositoryTestResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;

import org.junit.jupiter.api.Test;

/** Repositories, the disk array, repository settings, purge, migrate and test. */
class RepositoryServiceTest extends StandInTestBase
{
	private final IRepositoryService repositories = service(IRepositoryService.class);

	/**
	 * A new Decoder is made for each call, so comparisons rest on the encoded form alone.
	 */
	private static String xml(Object o)
	{
		return new Decoder().toXml(o);
	}

	/**
	 * The copy into an ArrayList makes the expected list encode as a java.util.ArrayList and not
	 * as the fixed-size list that Arrays.asList returns.
	 */
	private static String xmlOfList(Object... items)
	{
		return xml(new ArrayList<Object>(Arrays.asList(items)));
	}

	@Test
	void createsListsAndDeletesRepositoriesAndReadsTheDiskArray()
	{
		repositories.createRepository(new FileRepositoryConfig());
		repositories.createRepository(new FileRepositoryConfig());
		// The config sent plays no part in the name: each create takes repository-N with the
		// lowest free N counting from 1, so two creates after local give repository-1, then
		// repository-2.
		assertEquals(xmlOfList(new RepositoryInfo("local"), new RepositoryInfo("repository-1"), new RepositoryInfo("repository-2")),
				xml(repositories.getRepositories()));
		repositories.deleteRepository("repository-1");
		repositories.deleteRepository("repository-2");
		assertEquals(xmlOfList(new RepositoryInfo("local")), xml(repositories.getRepositories()));
		assertEquals(xml(new DiskArrayStatus()), xml(repositories.getDiskArrayStatus()));
	}

	@Test
	void updatesTheSettingsPurgesAndMigrates()
	{
		RepositorySettings before = repositories.getRepositorySettings();
		// The OR makes this one assert fail if any of the three flags starts set.
		assertFalse(before.isLocalRepositoryCacheOnly() || before.isPurging() || before.isMigrating());
		// The true argument sets the local-repository-cache-only flag that the final read expects.
		repositories.updateRepositorySettings(new PurgeConfiguration(), true);
		// The cutoff is one year before now.
		Calendar cutoff = Calendar.getInstance();
		cutoff.add(Calendar.YEAR, -1);
		// At least one of the six purge flags must be true; a purge with all six false is refused,
		// as refusalsChangeNothing relies on.
		repositories.runManualPurge(cutoff, true, false, true, false, false, false);
		repositories.runLocalMigrate();
		RepositorySettings after = repositories.getRepositorySettings();
		// The AND fails if any one of the three flags is still false after the calls.
		assertTrue(after.isLocalRepositoryCacheOnly() && after.isPurging() && after.isMigrating());
		// The purge configuration is kept as sent, so it reads back with the same XML as a new
		// one.
		assertEquals(xml(new PurgeConfiguration()), xml(after.getPurgeConfiguration()));
	}

	@Test
	void testsARepository()
	{
		RepositoryTestResults results = repositories.testRepository(new RemoteResourceConfig());
		assertTrue(results.isSucceeded() && results.getFilesystemFree() > 0 && !results.isReadOnly());
		assertNull(results.getErrorMsg());
		// A null config is expected to give a failed result, not an exception.
		assertFalse(repositories.testRepository(null).isSucceeded());
	}

	@Test
	void refusalsChangeNothing()
	{
		// Joining the list and the settings into one string lets the final assert catch a change
		// in either.
		String before = xml(repositories.getRepositories()) + xml(repositories.getRepositorySettings());
		// None of the following calls throws out of the service, and each must leave the state as
		// it was: a null config, an unknown id, a null purge configuration, a purge with every
		// kind off, and a purge with no cutoff.
		repositories.createRepository(null);
		repositories.deleteRepository("archive");
		repositories.updateRepositorySettings(null, true);
		repositories.runManualPurge(Calendar.getInstance(), false, false, false, false, false, false);
		repositories.runManualPurge(null, true, true, true, true, true, true);
		assertEquals(before, xml(repositories.getRepositories()) + xml(repositories.getRepositorySettings()));
	}
}
