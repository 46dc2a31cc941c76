/*
 * Draws the PIN entry as a single-line DalveZa field that reads and writes viewModel.inputText and
 * asks for a number keyboard.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.input.DalveZa

internal class DigipassPinFieldContent(
    private val viewModel: AuthenticationDigipassViewModel,
) {
    @Composable
    operator fun invoke() {
        DalveZa(
            modifier = Modifier.fillMaxWidth(),
            value = viewModel.inputText.value,
            onValueChange = object : (TextFieldValue) -> Unit {
                override fun invoke(it:  TextFieldValue) {
                    // The value is stored as typed: nothing here filters non-digits or limits
                    // length, because the keyboard type only chooses the input layout.
                    viewModel.inputText.value = it
                }
            },
            maxLines = 1,
            label = stringResource(id = R.string.auth_enter_valid_pin),
            keyboardOptions=KeyboardOptions(keyboardType = KeyboardType.Number)
        )
    }
}
