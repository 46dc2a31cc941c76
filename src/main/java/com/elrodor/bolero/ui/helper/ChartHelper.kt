package com.elrodor.bolero.ui.helper

import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import kotlinx.collections.immutable.ImmutableList
import kotlin.math.abs
import kotlin.math.ceil
import kotlin.math.floor
import kotlin.math.log10
import kotlin.math.pow

object ChartHelper {
    fun barChartTicks(
        steps: Int,
        values: List<BoleroBarChartEntry<*>>,
    ): ArrayList<Float> {
        val yDatas = ArrayList<BoleroBarChartEntry.Value>()
        values.forEach {
            yDatas.addAll(it.y)
        }
        // Clamp so zero is always on the axis: min is never above 0 and max never below 0.
        val min = yDatas.minOfOrNull { it.value }.let {
            if (it != null && it < 0) it else 0F
        }
        val max = yDatas.maxOfOrNull { it.value }.let {
            if (it != null && it > 0) it else 0F
        }

        // Example: range 0..16 in 5 steps gives 3.2, which niceStep turns into 5.
        val step = niceStep((max - min) / steps)
        val startAxis = roundToStep(min, step)
        val endAxis = roundToStep(max, step)

        val ticks = ArrayList<Float>()
        // Inclusive range, so both the start and the end of the axis get a tick.
        for (i in 0..((endAxis - startAxis) / step).toInt()) {
            ticks.add(startAxis + (step * i))
        }
        return ticks
    }

    fun lineChartTicks(steps: Int, values: ImmutableList<BoleroLineChartEntry<*>>): ArrayList<Float> {
        var min = values.minOfOrNull { it.y } ?: 0F
        var max = values.maxOfOrNull { it.y } ?: 0F
        // A flat series would give a zero range; widen it by 25% each way, e.g. 100 becomes
        // 75..125 and -100 becomes -125..-75.
        if (min == max) {
            min -= abs(min) * 0.25F
            max += abs(max) * 0.25F
        }

        val step = niceStep((max - min) / steps)
        val startAxis = roundToStep(min, step)
        val endAxis = roundToStep(max, step)

        val ticks = ArrayList<Float>()
        for (i in 0..((endAxis - startAxis) / step).toInt()) {
            ticks.add(startAxis + (step * i))
        }
        return ticks
    }

    // Rounds the step up to the next power of ten, or to a quarter or half of it. A zero step, of a
    // zero range, gives 1, so the axis gets its one tick instead of dividing zero by zero.
    fun niceStep(step: Float): Float {
        if (step == 0f) return 1f
        // Example: step 3.2 gives log10 0.505, ceil 1, so pow is 10 and the result is 5.
        val pow = 10F.pow(ceil(log10(step.toDouble()).toFloat()))
        return when {
            step < 0.25 * pow -> pow * 0.25F
            step < 0.50 * pow -> pow * 0.5F
            else -> pow
        }
    }

    /**
     * Rounds to the nearest multiple, halves upward: 7 with step 5 gives floor(1.9) * 5 = 5.
     */
    fun roundToStep(value: Float, step: Float): Float =
        floor(((value + step / 2) / step)) * step
}
