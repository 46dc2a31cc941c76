/*
 * Shows a single-line DalveZa with both a label and a hint over the primary gradient, plus a
 * footer counter that tracks the typed length. Edits flow from the field through onValueChange
 * into the remembered value, which recomposes the box and refreshes the counter.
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
fun GradientInputPreview() {
    var value by remember {
        mutableStateOf(
            TextFieldValue("")
        )
    }
    // Padding comes after the background in the chain, so the gradient fills the whole box and the
    // 16 dp inset applies only to the centred field.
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
            label = "Label",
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
