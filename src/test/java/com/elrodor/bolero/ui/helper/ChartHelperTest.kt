package com.elrodor.bolero.ui.helper

import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import kotlinx.collections.immutable.persistentListOf
import org.junit.Assert.assertEquals
import org.junit.Test

/** Chart axis scaling: nice steps, zero always on the bar axis, flat line series widened. */
class ChartHelperTest {

    @Test
    fun niceStepRoundsUpToAQuarterHalfOrWholePowerOfTen() {
        assertEquals(5f, ChartHelper.niceStep(3.2f), 0f)
        assertEquals(0.25f, ChartHelper.niceStep(0.2f), 0f)
        assertEquals(100f, ChartHelper.niceStep(60f), 0f)
        assertEquals(7f, ChartHelper.roundToStep(7.4f, 1f), 0f)
        assertEquals(10f, ChartHelper.roundToStep(7.5f, 5f), 0f)
    }

    @Test
    fun barTicksAlwaysIncludeZero() {
        val positive = listOf(BoleroBarChartEntry(null, 0f, listOf(BoleroBarChartEntry.Value(16f))))
        assertEquals(listOf(0f, 5f, 10f, 15f), ChartHelper.barChartTicks(5, positive))
        val mixed = listOf(
            BoleroBarChartEntry(null, 0f, listOf(BoleroBarChartEntry.Value(-4f))),
            BoleroBarChartEntry(null, 1f, listOf(BoleroBarChartEntry.Value(6f), BoleroBarChartEntry.Value(2f, striped = true))),
        )
        val ticks = ChartHelper.barChartTicks(4, mixed)
        assertEquals(listOf(-5f, 0f, 5f), ticks)
        // A chart of zeros or of no entries has the single tick zero.
        assertEquals(listOf(0f), ChartHelper.barChartTicks(5, emptyList()))
    }

    @Test
    fun flatLineSeriesIsWidenedAroundItsValue() {
        val flat = persistentListOf(BoleroLineChartEntry(Unit, 0f, 100f), BoleroLineChartEntry(Unit, 1f, 100f))
        assertEquals(listOf(75f, 100f, 125f), ChartHelper.lineChartTicks(4, flat))
        val flatNegative = persistentListOf(BoleroLineChartEntry(Unit, 0f, -100f), BoleroLineChartEntry(Unit, 1f, -100f))
        assertEquals(listOf(-125f, -100f, -75f), ChartHelper.lineChartTicks(4, flatNegative))
    }
}
