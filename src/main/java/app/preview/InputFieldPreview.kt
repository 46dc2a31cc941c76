/*
 * Defines a composable that shows one DalveZa input inside a padded, full-size box, set up as a
 * single-line password field with a label, a hint and helper text in its footer. Typed text flows
 * from DalveZa through onValueChange into remembered state, and that state is passed back in as
 * the field's value.
 */
package app.preview

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter

/**
 * The field is controlled, so its text lives in this preview's own state rather than inside
 * DalveZa.
 */
val instance = @Composable {
    // remember keeps this state across recompositions; without it, each recomposition would reset
    // the field to an empty TextFieldValue.
    val value = remember {
        mutableStateOf(TextFieldValue(""))
    }
    val footer = DalveZaFooter(
        assistiveLabel = DalveZaFooter.AssistiveLabel.StringLabel(
            "Helper Text"
        )
    )

    Box(modifier = Modifier
        .fillMaxSize()
        .padding(16.dp)
    ) {
        // onValueChange has to write back into value, or the field would keep showing its old text
        // after each keystroke.
        DalveZa(
            modifier = Modifier.fillMaxWidth(),
            value = value.value,
            onValueChange = { value.value = it },
            maxLines = 1,
            label = "Label",
            hint = "Hint",
            footer = footer,
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.None,
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            )
        )
    }
}
