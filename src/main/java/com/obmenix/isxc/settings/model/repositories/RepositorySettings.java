/*
 * Snapshot of repository state returned by IRepositoryService.getRepositorySettings: migrating and
 * purging flags, the local-cache-only flag and the purge configuration. All fields are final and
 * set once in the constructor, and each getter only returns its field.
 */
package com.obmenix.isxc.settings.model.repositories;

import com.netbotz.model.repository.PurgeConfiguration;

public class RepositorySettings {
   
   private final boolean isMigrating ;
   private final boolean isPurging;
   private final boolean isLocalRepositoryCacheOnly;
   /**
    * May be null, per the contract on IRepositoryService.getRepositorySettings, so callers must
    * check it before use.
    */
   private final PurgeConfiguration purgeConfiguration;
   
   public RepositorySettings(boolean isMigrating, boolean isPurging, boolean isLocalRepositoryCacheOnly, PurgeConfiguration purgeConfiguration) {
      this.isMigrating = isMigrating;
      this.isPurging = isPurging;
      this.isLocalRepositoryCacheOnly = isLocalRepositoryCacheOnly;
      this.purgeConfiguration = purgeConfiguration;
   }
   
   public boolean isMigrating() {
      return isMigrating;
   }
   
   public boolean isPurging() {
      return isPurging;
   }
   
   public boolean isLocalRepositoryCacheOnly() {
      return isLocalRepositoryCacheOnly;
   }
   

   public PurgeConfiguration getPurgeConfiguration() {
      return purgeConfiguration;
   }
   
   

}
