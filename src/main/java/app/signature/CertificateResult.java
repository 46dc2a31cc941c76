/*
 * Carries the outcome of a certificate check as a success flag, an optional message and an
 * optional cause, with static factories for each case and logResult to report failures at debug
 * level.
 */
package app.signature;

import android.content.pm.PackageManager;
import android.util.Log;

public class CertificateResult {
    public static final CertificateResult SUCCESS;

    public final boolean isSuccess;
    public final String errorMessage;
    public final Throwable cause;

    public CertificateResult(boolean isSuccess, String errorMessage, Exception cause) {
        this.isSuccess = isSuccess;
        this.errorMessage = errorMessage;
        this.cause = cause;
    }

    public static CertificateResult failure(String errorMessage) {
        return new CertificateResult(false, errorMessage, null);
    }

    public static CertificateResult failureWithCause(String errorMessage, Exception cause) {
        return new CertificateResult(false, errorMessage, cause);
    }

    /**
     * callerUid is not stored; each call returns a new success result rather than the shared
     * SUCCESS.
     */
    public static CertificateResult success(int callerUid) {
        return new CertificateResult(true, null, null);
    }

    /**
     * Only errorMessage and the exception are kept; the uid and package arguments are dropped.
     */
    public static CertificateResult failureNotFound(int callerUid, int packageWithWrongSignature, String errorMessage, PackageManager.NameNotFoundException throwable) {
        return new CertificateResult(false, errorMessage, throwable);
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public final void logResult() {
        // Success results never log; failures log only when debug level is enabled for the tag.
        if (!isSuccess && Log.isLoggable("GoogleCertificatesRslt", 3)) {
            Throwable cause = this.cause;
            if (cause != null) {
                Log.d("GoogleCertificatesRslt", getErrorMessage(), cause);
            } else {
                Log.d("GoogleCertificatesRslt", getErrorMessage());
            }
        }
    }

    static {
        SUCCESS = new CertificateResult(true, (String) null, (Exception) null);
    }
}
