/*
 * Builds one row of a reorderable lazy list from its index. It looks up the option at that index
 * and derives its key by passing the option's value to keyMapper. The row is wrapped in
 * ReorderableItem, which is bound to the shared listState and reports whether this row is being
 * dragged. PersonalizationCheckboxItem then draws the row, using that flag together with the
 * haptic handle, resources and labelMapper.
 */
package com.elrodor.bolero.ui.component.pattern

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.provider.BoleroResources
import org.burnoutcrew.reorderable.ReorderableItem
import org.burnoutcrew.reorderable.ReorderableLazyListState

internal class ItemsIndexedItemLambda(
    private val items: List<PersonalizationOption<*>>,
    private val listState: ReorderableLazyListState,
    private val keyMapper: (Any?) -> Any,
    private val haptic: HapticFeedback,
    private val resources: BoleroResources,
    private val labelMapper: @Composable (Any?) -> String,
) : @Composable (LazyItemScope, Int) -> Unit {

    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // If two options' values map to the same key, the shared drag state cannot tell those rows
        // apart.
        val key = keyMapper(item.value)
        scope.ReorderableItem(
            listState,
            key
        ) { isDragging ->
            PersonalizationCheckboxItem(
                option = item,
                dragging = isDragging,
                haptic = haptic,
                resources = resources,
                listState = listState,
                labelMapper = labelMapper
            )
        }
    }
}
