/*
 * Pair of SSH flags used by IServerAccessService; isRunning and shouldRun are stored independently
 * and may differ.
 */
package com.obmenix.isxc.settings.model.serveraccess;

public class SSHSettings {
   private final boolean isRunning;
   private final boolean shouldRun;
   public SSHSettings(boolean isRunning, boolean shouldRun) {
      this.isRunning = isRunning;
      this.shouldRun = shouldRun;
   }

   public boolean isRunning() {
      return isRunning;
   }

   public boolean isShouldRun() {
      return shouldRun;
   }
}
