/*
 * Outcome of IRepositoryService.testRepository: whether the test succeeded, the free space
 * reported for the filesystem, whether it is read-only, and an error message. Values are fixed at
 * construction and only read back.
 */
package com.obmenix.isxc.settings.model.repositories;

public class RepositoryTestResults {

   private final boolean succeeded;
   private final long filesystemFree;
   private final boolean readOnly;
   /**
    * Stored as given; the constructor places no rule linking it to succeeded.
    */
   private final String errorMsg;
   
   public RepositoryTestResults(boolean succeeded, long filesystemFree, boolean readOnly, String errorMsg) {
      this.succeeded = succeeded;
      this.filesystemFree = filesystemFree;
      this.readOnly = readOnly;
      this.errorMsg = errorMsg;
   }

   public boolean isSucceeded() {
      return succeeded;
   }

   public long getFilesystemFree() {
      return filesystemFree;
   }

   public boolean isReadOnly() {
      return readOnly;
   }

   public String getErrorMsg() {
      return errorMsg;
   }
   
   
}
