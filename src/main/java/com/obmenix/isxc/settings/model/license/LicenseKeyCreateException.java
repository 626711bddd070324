/*
 * Wraps an HttpError from a failed license key request and turns its memo into an ErrorType that
 * callers can branch on. The memo is taken from the error once, at construction. getErrorType maps
 * an UnresolvedMemo's message key through a chain of exact string comparisons, treats any other
 * memo as ERROR_CUSTOM, and returns null for a key it does not know. getCustomMessage and
 * getErrorTypeArgs supply the error's text and the memo's message arguments for building a
 * message.
 */
package com.obmenix.isxc.settings.model.license;

import com.netbotz.net.url.HttpError;
import com.netbotz.nls.Memo;
import com.netbotz.nls.UnresolvedMemo;

public class LicenseKeyCreateException extends Exception {

    private static final long serialVersionUID = 2379240493024766077L;

    /**
     * Each constant carries a fixed integer from getValue that equals its position in the
     * declaration, 0 through 20. getErrorType never produces NO_ERROR.
     */
    public enum ErrorType {
        NO_ERROR(0),
        ERROR_CRC(1),
        ERROR_SERVER_MAX(2),
        ERROR_MAC_MSG(3),
        ERROR_REMOVE_BOT_PAK(4),
        ERROR_NOT_NBC(5),
        ERROR_SERVER_INTERNAL(6),
        ERROR_EXPIRED(7),
        ERROR_DUP(8),
        ERROR_CUSTOM(9),
        ERROR_LICENSE_DEPENDENCY(10),
        ERROR_NOLONGER_NBC(11),
        ERROR_FEATURE_NOT_FOUND(12),
        ERROR_FEATURE_AND_VERSION_NOT_FOUND(13),
        ERROR_HOSTID_MSG(14),
        ERROR_ACQUIRE_HOSTID_MSG(15),
        ERROR_COUNT_ACQUIRE_FAIL(16),
        ERROR_RESPONSE_HOSTID_MSG(17),
        ERROR_RESPONSE_EXPIRED(18),
        ERROR_INVALID_SIGNATURE(19),
        ERROR_RESPONSE_STALE(20);

        final private int value;

        private ErrorType(final int aType) {
            value = aType;
        }

        public int getValue() {
            return value;
        }
    }

    final private Memo memo;
    final private HttpError httpError;

    /**
     * Reads the memo right away, so a null aHttpError fails here with a NullPointerException. No
     * message is passed to Exception, so this exception's own getMessage is null and
     * getCustomMessage supplies the error text instead.
     */
    public LicenseKeyCreateException(HttpError aHttpError) {
        super();
        httpError = aHttpError;
        memo = httpError.getMemo();
    }

    public ErrorType getErrorType() {
        ErrorType result = null;

        // Only an UnresolvedMemo has a message key to match; any other memo, including null, falls
        // to ERROR_CUSTOM.
        if (memo instanceof UnresolvedMemo) {
            final UnresolvedMemo unresolvedMemo = (UnresolvedMemo)memo;
            // Map the server's message key to an error type
            if (unresolvedMemo.getMsgKey().equals("license.error.crc")) {
                result = ErrorType.ERROR_CRC;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.server.max")) {
                result = ErrorType.ERROR_SERVER_MAX;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.mac.msg")) {
                result = ErrorType.ERROR_MAC_MSG;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.removeBotPak")) {
                result = ErrorType.ERROR_REMOVE_BOT_PAK;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.notNBC")) {
                result = ErrorType.ERROR_NOT_NBC;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.nolongerNBC")) {
                result = ErrorType.ERROR_NOLONGER_NBC;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.internal")) {
                result = ErrorType.ERROR_SERVER_INTERNAL;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.expired")) {
                result = ErrorType.ERROR_EXPIRED;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.duplicate")) {
                result = ErrorType.ERROR_DUP;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.dependency")) {
                result = ErrorType.ERROR_LICENSE_DEPENDENCY;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.featureNotFound")) {
                result = ErrorType.ERROR_FEATURE_NOT_FOUND;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.featureAndVersionNotFound")) {
                result = ErrorType.ERROR_FEATURE_AND_VERSION_NOT_FOUND;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.hostid")) {
                result = ErrorType.ERROR_HOSTID_MSG;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.acquire.hostid")) {
                result = ErrorType.ERROR_ACQUIRE_HOSTID_MSG;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.acquire.count")) {
                result = ErrorType.ERROR_COUNT_ACQUIRE_FAIL;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.response.hostid")) {
                result = ErrorType.ERROR_RESPONSE_HOSTID_MSG;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.response.expired")) {
                result = ErrorType.ERROR_RESPONSE_EXPIRED;
            } else if (unresolvedMemo.getMsgKey().equals("license.error.invalid.signature")) {
                result = ErrorType.ERROR_INVALID_SIGNATURE;
            } else if (unresolvedMemo.getMsgKey().equals("license.response.stale")) {
                result = ErrorType.ERROR_RESPONSE_STALE;
            }
        } else {
            result = ErrorType.ERROR_CUSTOM;
        }

        // A key outside the list, such as "license.error.other", reaches this point with result
        // still null, so callers must handle a null type.
        return result;
    }

    public String getCustomMessage() {
        // This is the HttpError's own text, the only detail available when the memo is not an
        // UnresolvedMemo.
        return httpError.getMessage();
    }

    public Object[] getErrorTypeArgs() {
        // Call this only when the memo is an UnresolvedMemo, which is the case whenever
        // getErrorType did not return ERROR_CUSTOM. Otherwise the unchecked cast or the call
        // throws an exception.
        return ((UnresolvedMemo)memo).getMsgArgs();
    }
}
