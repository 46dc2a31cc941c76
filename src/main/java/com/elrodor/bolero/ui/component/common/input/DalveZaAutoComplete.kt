/*
 * Shows a text field with a dropdown of suggestions under it. Typing sends the new text to
 * onItemSelected and opens the menu. Choosing an entry sends that entry to onValueChange as a
 * fresh TextFieldValue, closes the menu and clears focus. The menu's width follows the measured
 * width of the surrounding Box.
 */
package com.elrodor.bolero.ui.component.common.input

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.text.Regex

/**
 * The typed text goes to onItemSelected, and the picked entry goes to onValueChange. A null item
 * is shown as placeholder, and picking it sends empty text. The caller's modifier is applied to
 * the Box, not to DalveZa.
 */
@Composable
fun autoCompleteInput(
    modifier: Modifier = Modifier,
    label: String,
    placeholder: String,
    value: TextFieldValue,
    enabled: Boolean = true,
    singleLine: Boolean,
    options: KeyboardOptions,
    regex: Regex,
    items: List<String?>,
    onValueChange: (TextFieldValue) -> Unit,
    onItemSelected: (String?) -> Unit,
) {
    // Used only to drop focus after an entry is picked.
    val focusManager = LocalFocusManager.current
    // Despite its name, this flag decides whether the menu is expanded. Each edit sets it to true,
    // and a dismiss or a pick sets it to false.
    var isFocused by remember { mutableStateOf(false) }
    // Holds the Box's size in pixels. It is zero until the first layout, so the menu starts at
    // zero width.
    var mSize by remember { mutableStateOf(IntSize.Zero) }
    Box(
        modifier = modifier.onSizeChanged {
            // Updated on every resize, so the menu width follows the field.
            mSize = it
        }
    ) {
        // The field is not given the placeholder or the caller's modifier.
        DalveZa(
            value = value,
            onValueChange = {
                onItemSelected(it.text)
                isFocused = true
            },
            label = label,
            enabled = enabled,
            regex = regex,
            keyboardOptions = options
        )
        // The dropdown menu takes its corners from the extra-small shape
        MaterialTheme(shapes = MaterialTheme.shapes.copy(extraSmall = RoundedCornerShape(6.dp))) {
            // Pixels are turned into dp with the current density; at density 2, a Box 720 px wide
            // gives a menu 360 dp wide.
            DropdownMenu(
                expanded = isFocused,
                onDismissRequest = { isFocused = false },
                modifier = Modifier.width(with(LocalDensity.current) { mSize.width.toDp() }),
            ) {
                // Items appear in list order. An empty list still opens the menu, but with no
                // entries.
                items.forEach { item ->
                    DropdownMenuItem(
                        text = {
                            Text(
                                text = item ?: placeholder,
                                maxLines = if (singleLine) 1 else Int.MAX_VALUE,
                            )
                        },
                        onClick = {
                            onValueChange(TextFieldValue(item.orEmpty()))
                            isFocused = false
                            focusManager.clearFocus()
                        },
                    )
                }
            }
        }
    }
}
