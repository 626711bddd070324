/*
 * Checked exception from IServerAccessService.testServerProxySettings that carries only a Memo.
 */
package com.obmenix.isxc.settings.model.serveraccess;

import com.netbotz.nls.Memo;

public class HttpProxyTestException extends Exception {

   private static final long serialVersionUID = 2834566458683756148L;
   private final Memo memo;
   
   /**
    * Exception's no-argument constructor runs, so getMessage returns null.
    */
   public HttpProxyTestException( Memo memo ) {
      this.memo = memo;
   }
   
   public Memo getMemo( ) {
      return memo;
   }
   
}
