// Stand-in for org.burnoutcrew.composereorderable:reorderable (not served by the registry): drag to
// reorder the rows of a LazyColumn, with the called members only.
package org.burnoutcrew.reorderable

import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.zIndex

/** A row of the list: its index in the lazy list and its key. */
data class ItemPosition(val index: Int, val key: Any?)

/**
 * Drag state of a reorderable list. While a row is dragged it follows the pointer; when its centre
 * passes over another row, [onMove] is called with both positions and the list is expected to swap
 * them.
 */
class ReorderableLazyListState(
    val listState: LazyListState,
    private val onMove: (ItemPosition, ItemPosition) -> Unit,
) {
    var draggingKey by mutableStateOf<Any?>(null)
        private set
    var draggingOffset by mutableFloatStateOf(0f)
        private set

    fun startDrag(key: Any?) {
        draggingKey = key
        draggingOffset = 0f
    }

    fun drag(deltaY: Float) {
        val key = draggingKey ?: return
        draggingOffset += deltaY
        val items = listState.layoutInfo.visibleItemsInfo
        val current = items.firstOrNull { it.key == key } ?: return
        val centre = current.offset + current.size / 2f + draggingOffset
        val target = items.firstOrNull { it.key != key && centre >= it.offset && centre < it.offset + it.size }
            ?: return
        onMove(ItemPosition(current.index, current.key), ItemPosition(target.index, target.key))
        // The row now sits where the target was: keep it under the pointer.
        draggingOffset -= (target.offset - current.offset)
    }

    fun endDrag() {
        draggingKey = null
        draggingOffset = 0f
    }
}

@Composable
fun rememberReorderableLazyListState(
    onMove: (ItemPosition, ItemPosition) -> Unit,
    listState: LazyListState = rememberLazyListState(),
): ReorderableLazyListState {
    val currentOnMove by rememberUpdatedState(onMove)
    return remember(listState) { ReorderableLazyListState(listState) { from, to -> currentOnMove(from, to) } }
}

/** Marks the list that [state] reorders; the dragging itself starts from a [detectReorder] handle. */
fun Modifier.reorderable(state: ReorderableLazyListState): Modifier = this

private val LocalReorderableKey = staticCompositionLocalOf<Any?> { null }

/** Makes this element the drag handle of the row it sits in. */
fun Modifier.detectReorder(state: ReorderableLazyListState): Modifier = composed {
    val key = LocalReorderableKey.current
    pointerInput(state, key) {
        detectDragGestures(
            onDragStart = { state.startDrag(key) },
            onDragEnd = { state.endDrag() },
            onDragCancel = { state.endDrag() },
            onDrag = { change, amount ->
                change.consume()
                state.drag(amount.y)
            },
        )
    }
}

/** One reorderable row: it follows the pointer while dragged, drawn above the others. */
@Composable
fun LazyItemScope.ReorderableItem(
    reorderableState: ReorderableLazyListState,
    key: Any?,
    modifier: Modifier = Modifier,
    content: @Composable BoxScope.(isDragging: Boolean) -> Unit,
) {
    val isDragging = reorderableState.draggingKey != null && reorderableState.draggingKey == key
    Box(
        modifier = modifier
            .zIndex(if (isDragging) 1f else 0f)
            .graphicsLayer { translationY = if (isDragging) reorderableState.draggingOffset else 0f }
    ) {
        CompositionLocalProvider(LocalReorderableKey provides key) {
            content(isDragging)
        }
    }
}
