package com.elrodor.bolero.ui.screen.auth.authentication

/**
 * The part of a device registration flow a method screen shows: the user's details, waiting for
 * the other side (the itsme app), then choosing the PIN that activates the device.
 */
enum class AuthenticationStep {
    DETAILS,
    ITSME_PENDING,
    PIN,
}
