/*
 * Function object over the view model whose integer mode selects what invoke does and returns.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme

internal class ItsmeStateAction(
    private val viewModel: AuthenticationItsmeViewModel,
    private val mode: Int,
) : () -> Any {
    override fun invoke(): Any {
        val viewModel1 = viewModel
        // Modes 0 to 2 call goBack; any other mode, e.g. 3, yields true only for non-empty text
        // that validateUsername accepts by returning null.
        return when (mode) {
            0 -> viewModel1.goBack()
            1 -> viewModel1.goBack()
            2 -> viewModel1.goBack()
            else -> viewModel1.textFieldState.value.annotatedString.text.length > 0 && viewModel1.validateUsername(
                viewModel1.textFieldState.value.annotatedString.text
            ) == null
        }
    }
}
