package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.checkbox.boleroCheckbox

/**
 * One option row of the full-screen checkbox group: ticking it adds the option to the shared
 * selection, unticking removes it, and both callbacks hear of the change.
 */
class FullScreenCheckboxGroupListItems<T>(
    private val options: List<T>,
    private val onOptionToggled: ((T) -> Unit)?,
    private val selectionInternal: SnapshotStateList<T>,
    private val labelBuilder: @Composable (T, Boolean) -> Unit,
    private val onSelectionChanged: ((List<T>) -> Unit)?,
) : @Composable (T) -> Unit {
    @Composable
    override fun invoke(option: T) {
        boleroCheckbox(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth()
                .semantics(mergeDescendants = false, properties = FullScreenCallbackHandler(options as Any, 0, option)),
            content = { labelBuilder(option, true) },
            checked = selectionInternal.contains(option),
            onCheckChange = {
                if (selectionInternal.contains(option)) {
                    selectionInternal.remove(option)
                } else {
                    selectionInternal.add(option)
                }
                onOptionToggled?.invoke(option)
                onSelectionChanged?.invoke(selectionInternal)
            },
        )
    }
}
