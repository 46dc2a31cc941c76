/*
 * Callback taking an untyped value whose mode decides its handling: mode 0 stores it as the
 * username field value, while any other mode treats it as a BoleroServiceError and shows its
 * converted message through the view model's controls. A value of the wrong type makes the cast
 * throw.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import kotlin.Unit

internal class ItsmeValueCallback(
    private val viewModel: AuthenticationItsmeViewModel,
    private val mode: Int,
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        val viewModel1 = viewModel
        when (mode) {
            0 -> {
                val it = value as TextFieldValue
                viewModel1.textFieldState.value = it
            }

            else -> {
                val it = value as BoleroServiceError
                viewModel1.controls.messageController.show(it.toBoleroMessage(resources = viewModel1.controls.resources))
            }
        }
        return Unit
    }
}
