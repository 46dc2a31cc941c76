/*
 * Supplies the decoration around a search text field. Each instance captures the current text
 * value, focus flag, hint and two callbacks. When the text field invokes it with its inner field,
 * it draws the search bar decoration around that field with a plain Modifier.
 */
package app.ui.lambda

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.component.common.searchbar.BoleroSearchBarDecoration

internal class SearchFieldContent(
    private val textValue: TextFieldValue,
    private val focused: Boolean,
    private val hint: String,
    private val onValueChange: (Any?, Any?) -> Unit,
    private val onClear: () -> Unit,
) : @Composable (@Composable () -> Unit) -> Unit {
    @Composable
    override fun invoke(innerTextField: @Composable () -> Unit) {
        // Arguments go by position into the private wrapper below, so reordering them changes
        // which lambda fills each slot of the decoration.
        BoleroSearchBarDecoration(
            Modifier,
            textValue,
            focused,
            hint,
            onValueChange,
            innerTextField,
            onClear,
        )
    }
}

/** The decoration with its leading slot given as a compiled composable lambda. */
@Composable
private fun BoleroSearchBarDecoration(
    modifier: Modifier,
    value: TextFieldValue,
    focused: Boolean,
    hint: String?,
    leading: (Any?, Any?) -> Unit,
    content: @Composable () -> Unit,
    onClearClicked: () -> Unit,
) = com.elrodor.bolero.ui.component.common.searchbar.BoleroSearchBarDecoration(
    modifier, value, focused, hint, { app.compose.ComposeCompiled(leading) }, content, onClearClicked,
)
