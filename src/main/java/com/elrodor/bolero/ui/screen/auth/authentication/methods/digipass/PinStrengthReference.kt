/*
 * Wraps the view model as a (String) -> Boolean that returns isPinStrong for the given PIN.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass

internal class PinStrengthReference(private val receiver: AuthenticationDigipassViewModel) : (String) -> Boolean {
    override fun invoke(p1: String): Boolean {
        return receiver.isPinStrong(p1)
    }
}
