/*
 * Bundle of SNMP settings passed through IServerAccessService: enabled flag, port, read and write
 * passwords, and system contact and location strings. Every field is final, set only by the
 * constructor, and returned unchanged by its getter.
 */
package com.obmenix.isxc.settings.model.serveraccess;

public class SNMPSettings {
   private final boolean isEnabled;
   /**
    * No range check is made, so any int, including values outside 0 to 65535, is stored as given.
    */
   private final int port;
   private final String readPassword;
   private final String writePassword;
   private final String sysContact;
   private final String sysLocation;

   public SNMPSettings(boolean isEnabled, int port, String readPassword, String writePassword, String sysContact, String sysLocation) {
      this.isEnabled = isEnabled;
      this.port = port;
      this.readPassword = readPassword;
      this.writePassword = writePassword;
      this.sysContact = sysContact;
      this.sysLocation = sysLocation;
   }

   public boolean isEnabled() {
      return isEnabled;
   }

   public int getPort() {
      return port;
   }

   public String getReadPassword() {
      return readPassword;
   }

   public String getWritePassword() {
      return writePassword;
   }

   public String getSysContact() {
      return sysContact;
   }

   public String getSysLocation() {
      return sysLocation;
   }
}
