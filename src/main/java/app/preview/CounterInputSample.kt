/*
 * Shows a single-line numeric input whose footer carries a character counter built from the
 * current text. Each edit is written back into the remembered TextFieldValue, which recomposes
 * this call and rebuilds the counter string from the new length.
 */
package app.preview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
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
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter

@Composable
public fun CounterInputSample(
) {
    // Starts empty, so the counter first reads "0/10".
    var state by remember { mutableStateOf(TextFieldValue()) }
    Box(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        DalveZa(
            modifier = Modifier.fillMaxSize(fraction = 1f),
            value = state,
            onValueChange = { state = it },
            maxLines = 1,
            label = "Label",
            hint = "Hint",
            footer = DalveZaFooter(
                counterLabel = "${state.text.length}/10",
            ),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        )
    }
}
