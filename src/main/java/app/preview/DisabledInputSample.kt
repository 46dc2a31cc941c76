/*
 * Renders a disabled DalveZa input centred on a padded gradient background, with its value held in
 * remembered TextFieldValue state that starts empty. The footer pairs a fixed assistive label with
 * a counter built from the current text length.
 */
package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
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
fun DisabledInputSample() {
    // remember keeps the same MutableState across recompositions; without it the value would reset
    // to an empty TextFieldValue each time.
    val state = remember {
        mutableStateOf(TextFieldValue(""))
    }
    Box(modifier = Modifier
        .fillMaxSize()
        .background(primaryGradient())
        .padding(16.dp),
        contentAlignment = Alignment.Center) {
        // fillMaxWidth(1f) takes all the width left inside the Box's 16.dp padding.
        DalveZa(modifier = Modifier.fillMaxWidth(1f),
            value = state.value,
            onValueChange = {
                state.value = it
            },
            maxLines = 1,
            enabled = false,
            label = "Label",
            hint = "Hint",
            footer = DalveZaFooter(DalveZaFooter.AssistiveLabel.StringLabel("Disabled example"),"${state.value.text.length}/10"),
            keyboardOptions = KeyboardOptions(
                capitalization = KeyboardCapitalization.Sentences,
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next))
    }
}
