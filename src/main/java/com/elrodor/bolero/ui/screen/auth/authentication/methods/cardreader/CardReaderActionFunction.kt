package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

/** The card reader method's back action in its header (kind 1): one step back, or out of the method from its first step. */
class CardReaderActionFunction(
    private val viewModel: AuthenticationCardReaderViewModel,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        viewModel.goBack()
    }
}
