/*
 * Shows the input component with a four-line minimum and a numeric keyboard, centered in a padded
 * full-size box. The text and selection live in one remembered TextFieldValue that the component
 * reads as its value and replaces through its change callback.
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
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.input.DalveZa

@Composable
public fun CompactInputSample(
) {
    // Starts empty with the cursor at 0, and remember keeps it across recompositions. Every edit
    // reaches it only through onValueChange below, so this is the single place the text is held.
    var state by remember { mutableStateOf(TextFieldValue()) }
    Box(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        DalveZa(
            modifier = Modifier.fillMaxSize(fraction = 1f),
            value = state,
            onValueChange = { state = it },
            minLines = 4,
            label = "Input",
            hint = "Hint",
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Number,
            )
        )
    }
}
