/*
 * Shows a single-line DalveZa over the primary gradient with a hint and a live character counter
 * but no label. The text lives in a remembered TextFieldValue that the field's onValueChange
 * replaces, and each replacement recomposes the box so the footer counter reads the new length.
 */
package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter

@Composable
fun GradientInputAltPreview() {
    // Holding a TextFieldValue rather than a String keeps selection and cursor state together with
    // the text, and remember keeps it across recompositions.
    var value by remember {
        mutableStateOf(
            TextFieldValue("")
        )
    }
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(primaryGradient())
            .padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        DalveZa(
            modifier = Modifier.fillMaxWidth(),
            value = value,
            onValueChange = { value = it },
            maxLines = 1,
            hint = "Hint",
            footer = DalveZaFooter(
                counterLabel = "${value.text.length}/10"
            ),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Done
            ),
        )
    }
}
