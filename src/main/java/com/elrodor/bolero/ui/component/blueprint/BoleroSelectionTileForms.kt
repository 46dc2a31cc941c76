package com.elrodor.bolero.ui.component.blueprint

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * The selection tile as an option row calls it: a [selectable] option is chosen by tapping the tile
 * (through [onDocumentClick], only while [hasDocument] says the form takes choices). [readOnly] is
 * the row's own concern (it leaves out the inputs). The helper text shows as the tile's stamp, the
 * description as its subtitle.
 */
@Composable
fun BoleroSelectionTile(
    inputModifier: Modifier?,
    selectable: Boolean,
    selected: Boolean,
    readOnly: Boolean,
    enabled: Boolean,
    title: String,
    optionHelperText: String?,
    optionDescription: String?,
    hasDocument: Boolean,
    onDocumentClick: () -> Unit,
    content: @Composable () -> Unit,
) {
    BoleroSelectionTile(
        modifier = inputModifier ?: Modifier,
        isEnabled = enabled,
        isSelected = selected,
        isInteractive = selectable && hasDocument,
        isCheckbox = false,
        title = title,
        stampText = optionHelperText,
        subtitle = optionDescription,
        onClick = { if (selectable && hasDocument) onDocumentClick() },
        content = content,
    )
}
