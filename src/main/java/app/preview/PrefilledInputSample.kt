/*
 * Shows a single-line numeric input that starts with text already in it. It follows the same
 * remembered-state pattern as the other samples: the component reads the TextFieldValue, and its
 * change callback stores each replacement. No footer is passed, and the error flag is fixed at
 * false.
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

@Composable
public fun PrefilledInputSample(
) {
    // Built from the string alone, so the text is "Value" with the selection collapsed at index 0,
    // before the first character. remember keeps later edits across recompositions.
    var state by remember { mutableStateOf(TextFieldValue("Value")) }
    Box(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        DalveZa(
            modifier = Modifier.fillMaxSize(fraction = 1f),
            value = state,
            onValueChange = { state = it },
            maxLines = 1,
            isError = false,
            label = "Label",
            hint = "Hint",
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Number,
                imeAction = ImeAction.Done
            )
        )
    }
}
