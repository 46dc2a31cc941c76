/*
 * Renders a Compose preview of DalveZaSelect, centred in a padded full-size box, with a label, a
 * hint and the NEW_SCREEN selection type. Its value comes from a remembered TextFieldValue whose
 * text starts as "Value", and clicks do nothing.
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
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType

@Preview
@Composable
fun InputSelectSample() {
    // remember keeps the same state holder across recompositions, so the initial TextFieldValue is
    // built only once.
    val input = remember { mutableStateOf(TextFieldValue("Value")) }

    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp),
        contentAlignment = Alignment.Center
    ) {
        DalveZaSelect(
            modifier = Modifier.fillMaxWidth(),
            value = input.value.text,
            onClick = { },
            selectionType = InputSelectionType.NEW_SCREEN,
            label = "Label",
            hint = "Hint",
        )
    }
}
