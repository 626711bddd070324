/*
 * Result of ICentralServerService.getNTPConfiguration, holding the NTP server list and whether NTP
 * is enabled.
 */
package com.obmenix.isxc.settings.model.timesettings;

public class NTPConfig {
   private final String[] ntpServers;
   private final boolean isNTPEnabled;

   public NTPConfig(String[] ntpServers, boolean isNTPEnabled) {
      this.ntpServers = ntpServers;
      this.isNTPEnabled = isNTPEnabled;
   }
   
   /**
    * Returns the stored array itself, so changes a caller makes to it show up in this object.
    */
   public String[] getNtpServers() {
      return ntpServers;
   }
   public boolean isNTPEnabled() {
      return isNTPEnabled;
   }
}//end NTPConfig
