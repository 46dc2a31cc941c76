/*
 * Shows a DalveZaSelect with a label and a hint, centred in a padded box and set to the NEW_SCREEN
 * selection type. Only the text of the remembered value is passed, and the empty onClick means
 * nothing here reassigns it.
 */
package app.preview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType

@Composable
fun TextInputPreview() {
    var value by remember {
        mutableStateOf(
            TextFieldValue("")
        )
    }
    Box(
        modifier = Modifier.fillMaxSize().padding(16.dp),
        contentAlignment = Alignment.Center,
    ) {
        DalveZaSelect(
            modifier = Modifier.fillMaxWidth(),
            value = value.text,
            onClick = {},
            1,
            label = "Label",
            hint = "Hint",
            selectionType = InputSelectionType.NEW_SCREEN,
        )
    }
}
