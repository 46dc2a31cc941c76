package com.elrodor.bolero.ui.component.common.slider.ext

import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.config.DecimalConfig
import kotlin.math.roundToInt
import kotlin.ranges.ClosedFloatingPointRange

object BoleroSliderHelper {

    /**
     * Formats the start and the end of the range as amounts.
     */
    fun ClosedFloatingPointRange<Float>.formatRange(config: DecimalConfig): Pair<String, String> {
        return Pair(
            AmountFormatter.formatAmount(start, config),
            AmountFormatter.formatAmount(endInclusive, config),
        )
    }

    /**
     * Calculates the X offset of a thumb on a slider track.
     */
    fun calculateThumbOffset(
        value: Float,
        valueRange: ClosedFloatingPointRange<Float>,
        trackWidth: Int,
        thumbWidth: Int,
    ): Int {
        val clampedValue = value.coerceIn(valueRange.start, valueRange.endInclusive)
        // An empty range (start equal to end) gives fraction 0 instead of dividing by zero.
        val valueFraction = (valueRange.endInclusive - valueRange.start).takeIf { it != 0f }?.let { (clampedValue - valueRange.start) / it } ?: 0f
        // Centres the thumb on the value: range 0..100, value 50, track 200, thumb 20 gives 100 -
        // 10 = 90.
        return (valueFraction.coerceIn(0f, 1f) * trackWidth - thumbWidth / 2).roundToInt()
    }
}
