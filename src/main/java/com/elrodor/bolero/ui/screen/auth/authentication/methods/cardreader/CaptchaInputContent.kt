/*
 * Shows a single-line numeric field bound both ways to the view model's readerCodeInput state. The
 * field reads the current value, and every edit writes the new TextFieldValue straight back, so
 * the next recomposition shows what was stored. No filtering happens here.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.input.DalveZa

@Composable
fun ColumnScope.CaptchaInputContent(
    viewModel: AuthenticationCardReaderViewModel,
) {
    DalveZa(modifier = Modifier.fillMaxWidth(),
        label = stringResource(R.string.auth_enroll_reader_enroll_code_from_reader),
        value = viewModel.readerCodeInput.value,
        maxLines = 1,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        onValueChange = { newValue -> viewModel.readerCodeInput.value = newValue })
}
