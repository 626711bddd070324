/*
 * Checked exception from IServerAccessService.setServerProxySettings that carries only a Memo.
 */
package com.obmenix.isxc.settings.model.serveraccess;

import com.netbotz.nls.Memo;

public class HttpProxySetException extends Exception {

   private static final long serialVersionUID = 152342678800380365L;
   private final Memo memo;
   
   /**
    * Exception's no-argument constructor runs, so getMessage returns null.
    */
   public HttpProxySetException( Memo memo ) {
      this.memo = memo;
   }
   
   public Memo getMemo() {
      return memo;
   }
}
