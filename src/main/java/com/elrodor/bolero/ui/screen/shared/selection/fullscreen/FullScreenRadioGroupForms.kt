package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog

/**
 * The radio group of this full-screen dialog as the filter inputs open it: [content] is the
 * compiled row label (the item, whether it is enabled, then the composer and changed flags),
 * [selectedItem] the option picked at the start, [taskButtonEnabled] whether saving is possible
 * before another pick, and [onSelected] gets the saved option.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun BoleroComposeFullScreenDialog.fullScreenRadioGroupDialog(
    title: String,
    options: List<*>,
    content: Function4<*, *, *, *, *>,
    selectedItem: Any?,
    taskButtonEnabled: Boolean,
    onSelected: (Any?) -> Any?,
) {
    val label = content as (Any?, Boolean, Composer, Int) -> Any?
    FullScreenRadioGroupDialog(
        dialog = this,
        title = title,
        options = options as List<Any?>,
        labelBuilder = { item, enabled -> label(item, enabled, currentComposer, 0) },
        initialSelection = selectedItem,
        forceEnabled = taskButtonEnabled,
        onSaveClicked = { onSelected(it) },
    )
}
