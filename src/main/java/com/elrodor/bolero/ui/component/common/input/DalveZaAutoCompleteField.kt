package com.elrodor.bolero.ui.component.common.input

import app.compose.ComposeCompiled
import app.dalveza.DropdownMenuContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

/**
 * A text field titled [title] with a list of suggestions under it. Typing goes to [onValueChange]
 * and opens the list; the list shows [items] (as text) except [currentItem], the one already
 * chosen. Picking one passes its text to [onItemSelected] and closes the list. While [isLoading]
 * the field shows a small progress indicator.
 */
@Composable
fun DalveZaAutoComplete(
    modifier: Modifier = Modifier,
    title: String,
    currentValue: TextFieldValue,
    currentItem: Any? = null,
    items: List<Any?>,
    isLoading: Boolean = false,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    regexTester: Regex? = null,
    onValueChange: (TextFieldValue) -> Unit,
    onItemSelected: (String) -> Unit,
) {
    val focusManager = LocalFocusManager.current
    // Whether the list shows: typing opens it, picking a suggestion or a tap outside closes it.
    val expanded = remember { mutableStateOf(false) }
    // The field's measured size, so the list can take the field's width.
    val size = remember { mutableStateOf(IntSize.Zero) }
    val suggestions = items.filterNotNull().filter { it != currentItem }.map { it.toString() }
    Box(modifier = modifier.onSizeChanged { size.value = it }) {
        DalveZa(
            value = currentValue,
            onValueChange = {
                onValueChange(it)
                expanded.value = true
            },
            label = title,
            isError = isError,
            regex = regexTester,
            keyboardOptions = keyboardOptions,
            trailingIcon = {
                if (isLoading) {
                    CircularProgressIndicator(modifier = Modifier.size(16.dp), strokeWidth = 2.dp)
                }
            },
        )
        MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(6.dp))) {
            // The first commit's menu: a popup that leaves the focus with the field, its rows the suggestions (or
            // "no results"); a row passes its text to onItemSelected, closes the list and clears the focus.
            ComposeCompiled(DropdownMenuContent(false, size, expanded, suggestions, title, onItemSelected, focusManager))
        }
    }
}

/**
 * The same field for a value held as plain text: [currentItem], when it is the field's
 * [TextFieldValue] with this text, keeps its cursor; otherwise the cursor goes to the end.
 */
@Composable
fun DalveZaAutoComplete(
    modifier: Modifier = Modifier,
    title: String,
    currentValue: String,
    currentItem: Any? = null,
    items: List<Any?>,
    isLoading: Boolean = false,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    regexTester: Regex? = null,
    onValueChange: (TextFieldValue) -> Unit,
    onItemSelected: (String) -> Unit,
) = DalveZaAutoComplete(
    modifier = modifier,
    title = title,
    currentValue = (currentItem as? TextFieldValue)?.takeIf { it.text == currentValue }
        ?: TextFieldValue(currentValue, TextRange(currentValue.length)),
    currentItem = currentItem,
    items = items,
    isLoading = isLoading,
    isError = isError,
    keyboardOptions = keyboardOptions,
    regexTester = regexTester,
    onValueChange = onValueChange,
    onItemSelected = onItemSelected,
)
