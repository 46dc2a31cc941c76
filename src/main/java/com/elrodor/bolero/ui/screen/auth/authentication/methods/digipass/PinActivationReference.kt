/*
 * Wraps the view model as a (String) -> Unit that passes a PIN to activateWithPin.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass

internal class PinActivationReference(private val receiver: AuthenticationDigipassViewModel) : (String) -> Unit {
    override fun invoke(p1: String) {
        receiver.activateWithPin(p1)
    }
}
