/*
 * Read-only access to SupportSettings, since no setter is declared.
 */
package com.obmenix.isxc.settings.model.support;

import com.netbotz.model.serveradmin.SupportSettings;

public interface ISupportSettingsService {
   SupportSettings getSupportSettings();
}
