package com.cyvevex;

public class g_2 extends RootDetectionResult {

    /**
     * This defaults to RootDetectionConstants.VERSION, and only the (errorCode, version)
     * constructor replaces it.
     */
    private String c = RootDetectionConstants.VERSION;

    public g_2(int errorCode) {
        super(errorCode);
    }

    public g_2(Exception e, int errorCode) {
        super(e, errorCode);
    }

    public g_2(int errorCode, String version) {
        super(errorCode);
        this.c = version;
    }

    public String v() {
        return c;
    }
}
