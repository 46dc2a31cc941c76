package com.elrodor.bolero.ui.component.pattern

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.hapticfeedback.HapticFeedback
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.provider.BoleroResources
import org.burnoutcrew.reorderable.ReorderableLazyListState

/**
 * The rows of [BoleroDragAndDropLazyColumn]: one reorderable checkbox row per option
 * ([ItemsIndexedItemLambda]), keyed by [keyMapper] of the option's value, the key the row's
 * reorder state uses too. Moves reach [onMoveCallback] through the list's reorder state, not here.
 */
@Suppress("UNUSED_PARAMETER")
internal fun <T> ItemsIndexedLambda(
    onMoveCallback: ((Int, Int, List<PersonalizationOption<T>>) -> Unit)?,
    items: SnapshotStateList<PersonalizationOption<T>>,
    keyMapper: (Any?) -> Any,
    listState: ReorderableLazyListState,
    haptic: HapticFeedback,
    resources: BoleroResources,
    labelMapper: @Composable (Any?) -> String,
): LazyListScope.() -> Unit = {
    val row = ItemsIndexedItemLambda(items, listState, keyMapper, haptic, resources, labelMapper)
    items(count = items.size, key = { index -> keyMapper(items[index].value) }) { index -> row(this, index) }
}
