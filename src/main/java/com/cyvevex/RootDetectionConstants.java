package com.cyvevex;

public interface RootDetectionConstants {

    /**
     * The negative codes fill -4600 to -4607 with no gap or repeat, so keep new values distinct.
     */
    int UNKNOWN_ERROR = -4600;
    int SIGNATURE_NULL = -4602;
    int DEVICE_ROOTED = -4601;
    int SIGNATURE_VERSION_TOO_OLD = -4606;
    int c = -4607;
    int SIGNATURE_INVALID = -4605;
    int SUCCESS = 0;
    int SIGNATURE_FORMAT_INCORRECT = -4604;
    int t = 17;
    int SIGNATURE_LENGTH_INCORRECT = -4603;

    String VERSION = "4.27.1";

}
