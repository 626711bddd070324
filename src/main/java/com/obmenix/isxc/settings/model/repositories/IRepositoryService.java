/*
 * Declares the repository operations the settings model relies on: listing, creating and deleting
 * repositories, reading and updating purge settings, running a manual purge or a local migrate,
 * and testing a remote resource. Settings and test outcomes come back as the RepositorySettings
 * and RepositoryTestResults holders of this package, whose fields are fixed once built.
 */
package com.obmenix.isxc.settings.model.repositories;

import com.netbotz.model.remoteresource.RemoteResourceConfig;
import com.netbotz.model.repository.FileRepositoryConfig;
import com.netbotz.model.repository.PurgeConfiguration;
import com.netbotz.model.repository.RepositoryInfo;
import com.netbotz.xfer.settings.DiskArrayStatus;

import java.util.Calendar;
import java.util.Collection;

/**
 * Repository access for the settings model.
 */
public interface IRepositoryService {
   public Collection<RepositoryInfo> getRepositories();

   /*The purge configuration is null if there is no resource */
   public RepositorySettings getRepositorySettings();
   
   public void createRepository( FileRepositoryConfig config );
   public void deleteRepository( String id );
   public DiskArrayStatus getDiskArrayStatus();
   /**
    * The cache-only flag is the value read back later through
    * RepositorySettings.isLocalRepositoryCacheOnly.
    */
   public void updateRepositorySettings( PurgeConfiguration purgeConfiguration, boolean localRepositoryCacheOnly );
   /**
    * Each boolean selects one category of stored data to include in the purge started with
    * cutoffDate.
    */
   public void runManualPurge( Calendar cutoffDate, boolean purgeAlertHistory, boolean purgeAlertBinaries, 
                               boolean purgeSensor, boolean purgeSurveillance, boolean purgeTagClips, 
                               boolean purgeEventLog );
   public void runLocalMigrate();
   public RepositoryTestResults testRepository( RemoteResourceConfig config );
}
