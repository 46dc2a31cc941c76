/*
 * Fills the checkbox lazy list in a fixed order: an optional description, a spacer that carries
 * accessibility text, one row per option, a footer item and a bottom spacer. Every option row is
 * built with the same options, selection list, label builder and callbacks as the others.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyItemContent

class FullScreenCheckboxGroupListContent<T>(
    private val description: String?,
    private val options: List<T>,
    private val resources: BoleroResources,
    private val onOptionToggled: ((T) -> Unit)?,
    private val selectionInternal: SnapshotStateList<T>,
    private val labelBuilder: @Composable (T, Boolean) -> Unit,
    private val onSelectionChanged: ((List<T>) -> Unit)?,
    private val footerContent: (@Composable LazyItemScope.() -> Unit)?,
) : (LazyListScope) -> Unit {

    override fun invoke(scope: LazyListScope) {
        scope.apply {
            if (description != null) {
                // Skipped when description is null; the fixed key keeps this item distinct from
                // the option rows.
                item(key = "description", content = FullScreenDescriptionItem(description))
            }
            item(key = "spacer-and-accessibility-description", content = FullScreenSpacerItem(resources))
            // Option rows have no key, so they are identified by their position in options.
            items(options) { option ->
                FullScreenCheckboxGroupListItems(
                    options = options,
                    onOptionToggled = onOptionToggled,
                    selectionInternal = selectionInternal,
                    labelBuilder = labelBuilder,
                    onSelectionChanged = onSelectionChanged
                )(option)
            }
            // The footer item is always added; with no footerContent it wraps an empty lambda and
            // draws nothing.
            item(key = "extra", content = StickyItemContent(footerContent ?: {}))
            // Keeps the last items clear of the floating save button
            item(key = "bottom-spacer") {
                Spacer(Modifier.height(80.dp))
            }
        }
    }
}
