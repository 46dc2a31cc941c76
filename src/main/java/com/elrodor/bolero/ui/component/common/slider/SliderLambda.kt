package com.elrodor.bolero.ui.component.common.slider

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.text.Text

/**
 * The Float is printed unformatted, so a range of 0f..42.5f shows "0.0" and "42.5".
 */
@Composable
internal fun RangeEndLabelContent(
    range: ClosedFloatingPointRange<Float>
) {
    Text(text = "${range.endInclusive}")
}
@Composable
internal fun RangeStartLabelContent(
    range: ClosedFloatingPointRange<Float>
) {
    Text(text = "${range.start}")
}

/**
 * Move handler of a reorderable list: moves the row at the source index to the target index of
 * [items], then reports the move with the new order to [onMoveCallback]. Only [kind] 1, the move,
 * is built.
 */
class SliderLambda<T>(
    private val onMoveCallback: ((Int, Int, List<T>) -> Unit)?,
    private val kind: Int,
    private val items: MutableList<T>,
) : (org.burnoutcrew.reorderable.ItemPosition, org.burnoutcrew.reorderable.ItemPosition) -> Unit {
    override fun invoke(from: org.burnoutcrew.reorderable.ItemPosition, to: org.burnoutcrew.reorderable.ItemPosition) {
        if (from.index !in items.indices || to.index !in items.indices) return
        items.add(to.index, items.removeAt(from.index))
        onMoveCallback?.invoke(from.index, to.index, items.toList())
    }
}
