/*
 * Draws one option row of the list. It takes the option at the given index and asks
 * enabledStateProvider whether the row is enabled. It then compares the option with the shared
 * selection state to set the radio mark. A tap writes the option into that state before calling
 * onSelectionChanged, so the callback runs after the new selection is stored.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.radio.RadioButtonWithLabel

/**
 * Lambda class for items content.
 */
class ItemContentLambda<T>(
    private val items: List<T>,
    private val enabledStateProvider: (T) -> Boolean,
    private val selectionInternal: MutableState<T?>,
    private val options: List<T>,
    private val labelBuilder: @Composable (item: T, enabled: Boolean) -> Unit,
    private val dirty: Int,  // Compose-generated changed parameter
    private val onSelectionChanged: (T) -> Unit,
) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // The index must lie within items, otherwise this throws IndexOutOfBoundsException.
        val option = items[index]

        val isEnabled = enabledStateProvider(option)
        // Selection is decided by equals, so two equal options in the list would both show as
        // selected.
        val isSelected = selectionInternal.value == option
        // The label calls enabledStateProvider a second time, so the provider should give the same
        // answer on repeated calls.
        RadioButtonWithLabel(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxWidth(1f)
                .semantics(mergeDescendants = false, properties = FullScreenCallbackHandler(options, 1, option)),
            content = {
                labelBuilder(option, enabledStateProvider(option))
            },
            enabled = isEnabled,
            selected = isSelected,
            onCheckChange = {
                selectionInternal.value = option
                onSelectionChanged(option)
            }
        )
    }
}
