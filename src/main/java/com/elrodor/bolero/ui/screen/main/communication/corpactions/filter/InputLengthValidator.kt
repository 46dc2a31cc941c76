/*
 * A composable validator: empty input passes, and non-empty input must be exactly 12 characters.
 * For example, "" gives null, while "abc" gives an error with the message.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.filter

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation

internal class InputLengthValidator(
    private val errorMessage: String
) {
    @Composable
    operator fun invoke(input: String): DalveZaValidation.Error? {
        val len = input.length
        return if (len > 0 && len != 12) {
            DalveZaValidation.Error(errorMessage)
        } else {
            null
        }
    }
}
