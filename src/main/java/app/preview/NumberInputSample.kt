/*
 * Renders a Compose preview of BoleroNumberInput, centred in a padded full-size box, with a label,
 * a placeholder, an EUR suffix and the Done IME action. The field is bound to a remembered
 * TextFieldValue, so each edit is written back and shown on the next recomposition.
 */
package app.preview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.input.BoleroNumberInput

@Preview
@Composable
fun NumberInputSample() {
    // Holding the whole TextFieldValue rather than a String keeps cursor and selection between
    // edits. The text starts empty.
    val input = remember { mutableStateOf(TextFieldValue("")) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        BoleroNumberInput(
            modifier = Modifier.fillMaxWidth(),
            value = input.value,
            onValueChange = { input.value = it },
            maxLines = 1,
            label = "Label",
            placeholder = "Hint",
            suffix = "EUR",
            imeAction = ImeAction.Done,
        )
    }
}
