package by.renvetor.treemapchart.core.measure.squarified

import androidx.compose.ui.geometry.Rect

/**
 * Lays out weighted cells in a rectangle with the squarified treemap algorithm: cells go by
 * decreasing weight into rows along the shorter side of the free space, and a row is closed as soon
 * as adding the next cell would make its worst aspect ratio worse. Each cell's area is proportional
 * to its weight. Weights that are not finite or not positive get an empty rectangle.
 */
class SquarifiedMeasurer {

    /**
     * Returns one rectangle per weight, in the order of [weights], inside (0, 0, width, height).
     */
    fun measure(weights: List<Double>, width: Float, height: Float): List<Rect> {
        val result = MutableList(weights.size) { Rect.Zero }
        val clean = weights.map { if (it.isFinite() && it > 0.0) it else 0.0 }
        val total = clean.sum()
        if (total <= 0.0 || width <= 0f || height <= 0f) return result
        val scale = width.toDouble() * height / total
        val order = clean.indices.filter { clean[it] > 0.0 }.sortedByDescending { clean[it] }
        val free = FreeSpace(0.0, 0.0, width.toDouble(), height.toDouble())
        val row = mutableListOf<Int>()
        var rowArea = 0.0
        for (index in order) {
            val area = clean[index] * scale
            val side = minOf(free.width, free.height)
            if (row.isEmpty() || worst(row.map { clean[it] * scale } + area, rowArea + area, side) <=
                worst(row.map { clean[it] * scale }, rowArea, side)
            ) {
                row += index
                rowArea += area
            } else {
                layoutRow(row, rowArea, scale, clean, free, result)
                row.clear()
                row += index
                rowArea = area
            }
        }
        if (row.isNotEmpty()) layoutRow(row, rowArea, scale, clean, free, result)
        return result
    }

    /** The largest aspect ratio in a row of [areas] laid along a side of length [side]. */
    private fun worst(areas: List<Double>, sum: Double, side: Double): Double {
        if (areas.isEmpty() || sum <= 0.0 || side <= 0.0) return Double.MAX_VALUE
        val max = areas.max()
        val min = areas.min()
        val sideSq = side * side
        val sumSq = sum * sum
        return maxOf(sideSq * max / sumSq, sumSq / (sideSq * min))
    }

    /** Places a finished row along the shorter side of the free space and shrinks it. */
    private fun layoutRow(
        row: List<Int>, rowArea: Double, scale: Double, weights: List<Double>,
        free: FreeSpace, result: MutableList<Rect>,
    ) {
        if (free.width >= free.height) {
            // A column at the left edge, filling the free height.
            val columnWidth = rowArea / free.height
            var y = free.y
            for (index in row) {
                val cellHeight = weights[index] * scale / columnWidth
                result[index] = Rect(free.x.toFloat(), y.toFloat(), (free.x + columnWidth).toFloat(), (y + cellHeight).toFloat())
                y += cellHeight
            }
            free.x += columnWidth
            free.width -= columnWidth
        } else {
            // A row at the top edge, filling the free width.
            val rowHeight = rowArea / free.width
            var x = free.x
            for (index in row) {
                val cellWidth = weights[index] * scale / rowHeight
                result[index] = Rect(x.toFloat(), free.y.toFloat(), (x + cellWidth).toFloat(), (free.y + rowHeight).toFloat())
                x += cellWidth
            }
            free.y += rowHeight
            free.height -= rowHeight
        }
    }

    private class FreeSpace(var x: Double, var y: Double, var width: Double, var height: Double)
}
