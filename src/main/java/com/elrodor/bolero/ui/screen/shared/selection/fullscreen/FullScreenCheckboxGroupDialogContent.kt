/*
 * Adapts the dialog builder's arguments into a no-argument composable that calls
 * FullScreenCheckboxGroupDialog and fills in defaults for the optional ones.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog

class FullScreenCheckboxGroupDialogContent<T>(
    private val dialog: BoleroComposeFullScreenDialog,
    private val title: String,
    private val subtitle: String?,
    private val options: List<T>,
    private val onOptionToggled: ((T) -> Unit)?,
    private val labelBuilder: @Composable (T, Boolean) -> Unit,
    private val selectedOptions: List<T>?,
    private val footerContent: (@Composable LazyItemScope.() -> Unit)?,
    private val onSelectionChanged: ((List<T>) -> Unit)?,
    private val onSaveClicked: (List<T>) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        FullScreenCheckboxGroupDialog(
            dialog = dialog,
            title = title,
            subtitle = subtitle,
            options = options,
            onOptionToggled = onOptionToggled ?: {},
            labelBuilder = labelBuilder,
            selected = selectedOptions.orEmpty(),
            checkboxGroupTitle = footerContent ?: {},
            onSelectionChanged = onSelectionChanged,
            onSaveClicked = onSaveClicked
        )
    }
}
