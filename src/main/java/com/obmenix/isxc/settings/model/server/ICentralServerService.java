package com.obmenix.isxc.settings.model.server;

import com.obmenix.isxc.settings.model.timesettings.NTPConfig;
import com.obmenix.isxc.settings.model.timesettings.TimeZoneConfig;

/**
 * Covers server power, clock, NTP and time zone. getServerTime returns a boxed Long that may be
 * null, so don't unbox it without a check.
 */
public interface ICentralServerService {
   // [1] Server Reset & Shutdown
   void shutdownServer();
   void rebootServer();
   // [2] System time
   /**
    * Returns the server time, returns null if there is no resource
    */
   Long getServerTime();
   /**
    * The time is passed as text, so its format and parsing rest with the implementation.
    */
   void setServerTime( String dateString );
   // [3] NTP Settings
   NTPConfig getNTPConfiguration();
   /**
    * 
    * @param ntpServers  null if none
    * @param isNTPEnabled
    */
   void setNTPConfiguration( String[] ntpServers, boolean isNTPEnabled );
   // [4] TimeZone Settings
   
   TimeZoneConfig getTimeZoneConfiguration();
   /**
    * timeZoneID may be long or short terms
    * locale is the 2-3 char local short name
    * @param timeZoneID timezoneID, null if none selected
    * @param locale the locale name, stored as 2 or 3 char IDs
    * @param use24Hour when true, the server uses the 24-hour clock
    */
   void setTimeZoneSettings( String timeZoneID, String locale, boolean use24Hour );
   // [5] Test NTP Configurations
   //Return the results related to the Id of the ntpServers array
   Boolean[] testNTPConfigurations(String[] ntpServers);
}
