package com.elrodor.bolero.ui.screen.auth.authentication

/**
 * The part of a device registration flow a screen shows; each method's screen uses its own subset.
 */
enum class AuthenticationStep {
    START,
    DETAILS,
    INPUT,
    CARDREADER,
    ACTIVATE,
    DIGIPASS,
    DIGIPASS_LOADING,
    DEVICE_PINCODE_VALIDATION,
    ITSME_PROMPT,
    ITSME_PENDING,
    PIN,
    PIN_SET,
}
