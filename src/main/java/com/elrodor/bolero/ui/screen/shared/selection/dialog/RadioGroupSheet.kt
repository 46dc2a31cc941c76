/*
 * Shows a single-choice list in a slide-in sheet. The current pick lives in remembered Compose
 * state that is passed to SelectionContent as selectionInternal, and the saved choice is reported
 * through onItemSelected.
 */
package com.elrodor.bolero.ui.screen.shared.selection.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContent
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet

@Composable
fun <T> radioGroupSheet(
    sheet: BoleroComposeSheet,
    title: String,
    allowNoSelection: Boolean,
    options: List<T>,
    labelProvider: @Composable (T) -> String,
    initialSelection: T,
    onItemSelected: (T) -> Unit,
) {
    // remember has no keys, so this state survives recomposition and a later change to
    // initialSelection does not reset it. The type T? lets it hold null.
    val selectedValue = remember {
        mutableStateOf<T?>(initialSelection)
    }
    // SelectionContent hands back the saved value untyped, so it is cast back to T before
    // onItemSelected. Saving does not dismiss the sheet here; only the close button does.
    BoleroSlideInContent(
        title = title,
        onCloseButtonClicked = {
            sheet.dismiss()
        },
        content = SelectionContent(
                options = options,
                allowNoSelection = allowNoSelection,
                labelProvider = labelProvider,
                initialSelection = initialSelection,
                onSaveClicked = {
                    @Suppress("UNCHECKED_CAST")
                    onItemSelected(it as T)
                },
                selectionInternal = selectedValue,
            ),
    )
}
