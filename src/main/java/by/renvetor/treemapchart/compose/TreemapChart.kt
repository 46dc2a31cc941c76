@file:JvmName("TreemapChartKt")

package by.renvetor.treemapchart.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.unit.Constraints
import by.renvetor.treemapchart.core.measure.squarified.SquarifiedMeasurer
import by.renvetor.treemapchart.core.tree.Tree
import kotlin.math.roundToInt

/**
 * Draws the leaves of [data] as a treemap filling the space given. The root stands for the whole
 * area; each node gets an area in proportion to its weight, a leaf's weight being
 * [evaluateItem] of its value and a nested node's the sum of its leaves. [itemContent] draws one
 * cell. The layout comes from [LocalTreemapChartMeasurer].
 */
@Composable
fun <T> TreemapChart(
    data: Tree<T>,
    evaluateItem: (T) -> Double,
    modifier: Modifier = Modifier,
    itemContent: @Composable (T) -> Unit,
) {
    val measurer = LocalTreemapChartMeasurer.current
    val leaves = leavesOf(data)
    Layout(
        modifier = modifier,
        content = { leaves.forEach { itemContent(it.value) } },
    ) { measurables, constraints ->
        val width = if (constraints.hasBoundedWidth) constraints.maxWidth else constraints.minWidth
        val height = if (constraints.hasBoundedHeight) constraints.maxHeight else constraints.minHeight
        val rects = measureTree(data, evaluateItem, measurer, Rect(0f, 0f, width.toFloat(), height.toFloat()))
        val placeables = measurables.mapIndexed { index, measurable ->
            val rect = rects.getOrElse(index) { Rect.Zero }
            val w = rect.width.roundToInt().coerceAtLeast(0)
            val h = rect.height.roundToInt().coerceAtLeast(0)
            measurable.measure(Constraints.fixed(w, h)) to rect
        }
        layout(width, height) {
            placeables.forEach { (placeable, rect) ->
                placeable.place(rect.left.roundToInt(), rect.top.roundToInt())
            }
        }
    }
}

internal fun <T> leavesOf(node: Tree<T>): List<Tree<T>> =
    if (node.isLeaf) listOf(node) else node.children.flatMap { leavesOf(it) }

private fun <T> weightOf(node: Tree<T>, evaluateItem: (T) -> Double): Double =
    if (node.isLeaf) evaluateItem(node.value).takeIf { it.isFinite() && it > 0.0 } ?: 0.0
    else node.children.sumOf { weightOf(it, evaluateItem) }

/**
 * The rectangle of each leaf of [node] within [bounds], in the order of [leavesOf].
 */
internal fun <T> measureTree(
    node: Tree<T>, evaluateItem: (T) -> Double, measurer: SquarifiedMeasurer, bounds: Rect,
): List<Rect> {
    if (node.isLeaf) return listOf(bounds)
    val rects = measurer.measure(node.children.map { weightOf(it, evaluateItem) }, bounds.width, bounds.height)
    return node.children.flatMapIndexed { index, child ->
        measureTree(child, evaluateItem, measurer, rects[index].translate(bounds.left, bounds.top))
    }
}
