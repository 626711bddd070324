package com.obmenix.isxc.settings.model.license;

/**
 * Thrown on a client-side error while processing a license key request.
 */
public class LicenseKeyClientException extends Exception {

    /**
     * Ctor.
     *
     * @param msg The text of the exception
     */
    public LicenseKeyClientException(String msg) {
        super(msg);
    }

    /**
     * Ctor.
     *
     * @param msg The text of the exception
     * @param cause The underlying throwable that caused this exception
     */
    public LicenseKeyClientException(String msg, Throwable cause) {
        super(msg, cause);
    }

}
