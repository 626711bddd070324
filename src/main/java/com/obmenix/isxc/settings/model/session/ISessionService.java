/*
 * Reads and writes the session inactivity timeout as one SessionInactivityTimeoutSettings object.
 */
package com.obmenix.isxc.settings.model.session;

import com.netbotz.model.serveradmin.SessionInactivityTimeoutSettings;

public interface ISessionService {
   /**
    *   Returns null if no resource
    */
   SessionInactivityTimeoutSettings getSessionSettings();
   void setSessionSettings( SessionInactivityTimeoutSettings settings );
}
