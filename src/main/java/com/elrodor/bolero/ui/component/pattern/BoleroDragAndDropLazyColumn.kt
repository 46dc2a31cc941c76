/*
 * Shows a list of PersonalizationOption items that the user can reorder by dragging. A
 * SliderLambda built from onMoveCallback, the constant 1 and items is the move handler of the
 * reorderable state. That one state feeds three places: the LazyColumn's list state, the
 * reorderable modifier that picks up drag gestures, and the ItemsIndexedLambda that builds the
 * rows. Because all three share it, gestures and rows agree on item positions.
 */
package com.elrodor.bolero.ui.component.pattern

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.slider.SliderLambda
import org.burnoutcrew.reorderable.reorderable
import org.burnoutcrew.reorderable.rememberReorderableLazyListState

@Composable
fun <T> BoleroDragAndDropLazyColumn(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(0.dp),
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    items: SnapshotStateList<PersonalizationOption<T>>,
    keyMapper: (Any?) -> Any,
    labelMapper: @Composable (Any?) -> String,
    onMoveCallback: ((Int, Int, List<PersonalizationOption<T>>) -> Unit)? = null,
) {
    val haptic = LocalHapticFeedback.current
    val resources = rememberBoleroResources()
    // Keying remember on onMoveCallback and items rebuilds the handler when either one changes.
    // With the same callback and list, recompositions reuse the handler already built.
    val lambdaState = remember(*listOf(onMoveCallback, items).toTypedArray()) {
        SliderLambda(
            onMoveCallback,
            1,
            items
        )
    }

    val reorderableState = rememberReorderableLazyListState(
        onMove = lambdaState
    )
    LazyColumn(
        state = reorderableState.listState,
        modifier = modifier.reorderable(reorderableState),
        contentPadding = contentPadding,
        reverseLayout = false,
        // The items are stacked using the arrangement passed in.
        verticalArrangement = verticalArrangement,
        content = ItemsIndexedLambda(
            onMoveCallback = onMoveCallback,
            items = items,
            keyMapper = keyMapper,
            listState = reorderableState,
            haptic = haptic,
            resources = resources,
            labelMapper = labelMapper
        )
    )
}
