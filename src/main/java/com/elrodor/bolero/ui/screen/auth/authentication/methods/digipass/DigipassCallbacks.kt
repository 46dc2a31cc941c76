package com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass

/** The Digipass method's back action in its header (kind 1): one step back, or out of the method from its first step. */
class DigipassCallbacks(
    private val viewModel: AuthenticationDigipassViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.goBack()
    }
}
