package com.cyvevex;

public class SignatureCheckResult extends RootDetectionResult {

    /**
     * This defaults to RootDetectionConstants.VERSION, and only the (errorCode, version)
     * constructor replaces it.
     */
    private String version = RootDetectionConstants.VERSION;

    public SignatureCheckResult(int errorCode) {
        super(errorCode);
    }

    public SignatureCheckResult(Exception e, int errorCode) {
        super(e, errorCode);
    }

    public SignatureCheckResult(int errorCode, String version) {
        super(errorCode);
        this.version = version;
    }

    public String getVersion() {
        return version;
    }
}
