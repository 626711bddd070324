package com.obmenix.isxc.settings.model.license;

import com.obmenix.isxc.license.LicenseKey;

import java.io.File;

public interface ILicenseService {

    /**
     * Gets the license key of the server.
     *
     * @return The {@link LicenseKey} of the server
     */
    LicenseKey getLicenseKey();

    /**
     * Gets the server identifier.
     *
     * @return The server identifier
     */
    String getServerId();

    /**
     * Updates the license key from the given file.
     *
     * @param incomingLicenseKeyFile The incoming license key file
     * @throws LicenseKeyClientException
     *             If the process fails
     * @throws LicenseKeyCreateException
     *             If the process fails
     */
    void updateLicenseKey(File incomingLicenseKeyFile)
    throws LicenseKeyClientException, LicenseKeyCreateException;

    /**
     * @return true if the license has expired.
     */
    boolean isExpired();

    /**
     * @return true if the license is a trial.
     */
    boolean isTrial();
    
    /**
     * @return true if the license has exceeded the available count
     */
    boolean isOverLimit();
    
    /**
     * @return the total available count
     */
    int getCount();
    
    /**
     * @return the used count
     */
    int getUsedCount();

    /**
     * Add a License Expired Listener.
     *
     * @param listener the listener to add.
     */
    void addLicenseExpiredListener(ILicenseExpiredListener listener);

    /**
     * Remove a License Expired Listener.
     *
     * @param listener the listener to remove.
     */
    void removeLicenseExpiredListener(ILicenseExpiredListener listener);

}
