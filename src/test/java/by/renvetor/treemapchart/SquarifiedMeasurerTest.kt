package by.renvetor.treemapchart

import androidx.compose.ui.geometry.Rect
import by.renvetor.treemapchart.compose.measureTree
import by.renvetor.treemapchart.core.measure.squarified.SquarifiedMeasurer
import by.renvetor.treemapchart.core.tree.tree
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The heatmap's treemap layout: cell areas follow the weights, cells tile the box, cells stay near square. */
class SquarifiedMeasurerTest {

    private val measurer = SquarifiedMeasurer()

    private fun Rect.area() = width * height

    private fun overlaps(a: Rect, b: Rect) =
        a.left < b.right - 0.01f && b.left < a.right - 0.01f && a.top < b.bottom - 0.01f && b.top < a.bottom - 0.01f

    @Test
    fun areasFollowWeightsAndTileTheBox() {
        val weights = listOf(6.0, 6.0, 4.0, 3.0, 2.0, 2.0, 1.0)
        val rects = measurer.measure(weights, 600f, 400f)
        val total = weights.sum()
        rects.forEachIndexed { i, r ->
            assertEquals(weights[i] / total * 600 * 400, r.area().toDouble(), 1.0)
            assertTrue(r.left >= -0.01f && r.top >= -0.01f && r.right <= 600.01f && r.bottom <= 400.01f)
        }
        for (i in rects.indices) for (j in i + 1 until rects.size) assertTrue("$i overlaps $j", !overlaps(rects[i], rects[j]))
        assertEquals(600f * 400f, rects.sumOf { it.area().toDouble() }.toFloat(), 1f)
    }

    @Test
    fun equalWeightsInASquareMakeAGridOfSquares() {
        val rects = measurer.measure(List(4) { 1.0 }, 100f, 100f)
        rects.forEach {
            assertEquals(50f, it.width, 0.01f)
            assertEquals(50f, it.height, 0.01f)
        }
    }

    @Test
    fun missingOrNegativeWeightsGetNoArea() {
        val rects = measurer.measure(listOf(Double.NaN, 3.0, -1.0, 0.0, 1.0), 40f, 10f)
        assertEquals(Rect.Zero, rects[0])
        assertEquals(Rect.Zero, rects[2])
        assertEquals(Rect.Zero, rects[3])
        assertEquals(300f, rects[1].area(), 0.01f)
        assertEquals(100f, rects[4].area(), 0.01f)
        assertTrue(measurer.measure(listOf(0.0, Double.NaN), 40f, 10f).all { it == Rect.Zero })
        assertTrue(measurer.measure(emptyList(), 40f, 10f).isEmpty())
    }

    @Test
    fun nestedNodesShareTheirParentsArea() {
        val data = tree("root") {
            node("a") { node("a1"); node("a2") }
            node("b")
        }
        val weights = mapOf("a1" to 1.0, "a2" to 1.0, "b" to 2.0)
        val rects = measureTree(data, { weights.getValue(it) }, measurer, Rect(0f, 0f, 80f, 40f))
        assertEquals(3, rects.size)
        assertEquals(800f, rects[0].area(), 0.5f)
        assertEquals(800f, rects[1].area(), 0.5f)
        assertEquals(1600f, rects[2].area(), 0.5f)
    }
}
