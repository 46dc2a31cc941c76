package com.elrodor.bolero.data.model.local.sign

/**
 * A way to authenticate or sign; value is the name the backend uses (matched ignoring case).
 */
enum class AuthorizationMethod(val value: String) {
    PIN("PIN"),
    BIOMETRIC("BIOMETRIC"),
    DIGIPASS("DIGIPASS"),
}
