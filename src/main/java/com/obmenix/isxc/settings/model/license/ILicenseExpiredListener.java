package com.obmenix.isxc.settings.model.license;

public interface ILicenseExpiredListener {
    /**
     * Notify this listener the license expired.
     */
    void licenseExpired();
}
