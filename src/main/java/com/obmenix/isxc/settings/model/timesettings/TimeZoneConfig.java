/*
 * Result of ICentralServerService.getTimeZoneConfiguration, holding the time zones and locales to
 * choose from together with the current time zone, current locale and LocaleSettings. Fields are
 * final and set in the constructor, and the getters return the same references they hold.
 */
package com.obmenix.isxc.settings.model.timesettings;

import com.obmenix.varlib.model.bwconfig.LocaleSettings;

import java.util.List;
import java.util.TimeZone;

public class TimeZoneConfig {
   private final String[] availableTimeZones;
   private final List<String> availableLocales;
   /**
    * Kept as a java.util.TimeZone object, while the current locale is kept as a plain String.
    */
   private final TimeZone currentTimeZone;
   private final String currentLocale;
   private final LocaleSettings localeSettings;
   
   /**
    * The availTimeZones parameter becomes availableTimeZones; the array and the list are stored by
    * reference, not copied, so later changes by the caller are visible here.
    */
   public TimeZoneConfig(String[] availTimeZones, List<String> availableLocales, TimeZone currentTimeZone, String currentLocale, LocaleSettings localeSettings ) {
      this.availableTimeZones = availTimeZones;
      this.availableLocales = availableLocales;
      this.currentTimeZone = currentTimeZone;
      this.currentLocale = currentLocale;
      this.localeSettings = localeSettings;
   }
   public String[] getAvailableTimeZones() {
      return availableTimeZones;
   }
   public List<String> getAvailableLocales() {
      return availableLocales;
   }
   public TimeZone getCurrentTimeZone() {
      return currentTimeZone;
   }
   public String getCurrentLocale() {
      return currentLocale;
   }

   public LocaleSettings getLocaleSettings() {
      return localeSettings;
   }
}//end TimeZoneConfig
