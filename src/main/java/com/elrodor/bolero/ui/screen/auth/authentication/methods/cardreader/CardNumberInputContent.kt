/*
 * Renders the card number field bound to the view model's cardNumber state, with a locally
 * remembered focus flag that decides when the card mask is drawn. The mask transformation comes
 * from the view model and is recoloured from the theme on each recomposition. Edits pass a digits
 * regex and then a length check before they are stored.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import com.elrodor.bolero.R
import com.elrodor.bolero.data.util.transformation.KbcCardMaskVisualTransformation
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.model.DalveZaRegex
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun ColumnScope.CardNumberInputContent(
    viewModel: AuthenticationCardReaderViewModel,
) {
    // Remembered across recompositions and updated by onFocusChanged. It only controls whether the
    // mask transformation is applied: the mask shows while the field is focused or holds any text.
    val isFocused = remember { mutableStateOf(false) }
    // onValueChange trims the text and allows 16 digits, or 17 when the number starts with 6,
    // because the pattern minus spaces counts those characters. For example, "41234…" at 17 digits
    // is not stored, so the field keeps its previous value.
    DalveZa(modifier = Modifier
        .fillMaxWidth()
        .onFocusChanged { isFocused.value = it.isFocused },
        label = stringResource(R.string.auth_enroll_reader_enroll_cardnumber),
        value = viewModel.cardNumber.value,
        maxLines = 1,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        visualTransformation = if (isFocused.value || viewModel.cardNumber.value.annotatedString.text.isNotEmpty()) (viewModel.cardMaskTransformation.value as KbcCardMaskVisualTransformation).also {
            // also returns the same object, so this sets the theme's inputMask colour on the view
            // model's own transformation instance each time the field recomposes.
            it.maskColor = BoleroTheme.colors.inputMask
        } else VisualTransformation.None,
        regex = DalveZaRegex.digitsRegex,
        onValueChange = { newValue ->
            val number = newValue.annotatedString.text.trim()
            // Card numbers starting with 6 allow one digit more
            val length =
                (if (number.startsWith("6")) "#### #### #### #### #" else "#### #### #### ####")
                    .replace(" ", "")
                    .length

            if (number.length <= length)
                viewModel.cardNumber.value = newValue
        })
}
