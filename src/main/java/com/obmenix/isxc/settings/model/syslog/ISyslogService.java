/*
 * Gets and sets the syslog configuration as one SyslogProperties object.
 */
package com.obmenix.isxc.settings.model.syslog;

import com.obmenix.varlib.model.syslog.SyslogProperties;

public interface ISyslogService {
   SyslogProperties getSyslogConfig();
   void setSyslogConfig( SyslogProperties storageSysLogProps );
}
