package com.elrodor.bolero.data.model.error

/**
 * Error codes the app reacts to. A stringId of 0 means the message is looked up by name
 * ("common_exceptions_errorcodes_<code>").
 */
enum class BoleroErrorCode(val stringId: Int = 0) {
    IW_TINV,
    IW_MAINT,
    INCORRECT_PIN,
    LAST_ATTEMPT_INCORRECT_PIN,
    ACCESS_DENIED_MISSING_USER_DETAILS,
    MSH1385,
    MSH7811,
    MSH9191,
    MSH9192,
    MSH9193,
    MSH9196,
    MSH9198,
    MSH9205,
    MSH9206,
    MSH9209,
    MSH9210,
    MSH9220,
    MSI4321,
    MSI4324,
    MSI4955,
    ;

    /**
     * The string resource of the URL of a page that explains the error, shown as a link beside the
     * message. None of these codes links to a page, so the message stands alone.
     */
    val urlRes: Int? get() = null
}
