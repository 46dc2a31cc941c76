package app.chart

import android.graphics.PointF
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartParams
import kotlin.math.abs
import kotlin.math.min

/**
 * Runs the calculation picked by kind, reading both states fresh on each call. Each kind expects
 * specific value types and throws ClassCastException on others.
 */
class ChartComputation(
    val kind: Int,
    val data: MutableState<Any?>,
    val seriesData: State<Any?>,
) : () -> Any? {
    /**
     * Kind 3 is the boolean branch. The parameter order is the reverse of the primary constructor.
     */
    constructor(
        seriesData: State<Any?>,
        data: MutableState<Any?>,
    ) : this(3, data, seriesData)

    override fun invoke(): Any? = when (kind) {
        // Pixels per unit of the value range
        0 -> {
            val params = seriesData.value as BoleroChartParams
            (data.value as Number).toFloat() / (params.maxY - params.minY)
        }
        // Same, but falls back to a range of 2 when the range is not positive
        1 -> {
            val height = (data.value as Number).toFloat()
            val params = seriesData.value as BoleroChartParams
            val range = params.maxY - params.minY
            // Height 300 with range 0..150 gives 2 px per unit. With a zero range it gives 300 / 2
            // = 150.
            height / (range.takeIf { it > 0f } ?: 2f)
        }
        // Point closest to the selected x position
        2 -> (data.value as Float?)?.let { xPos ->
            @Suppress("UNCHECKED_CAST")
            (seriesData.value as List<PointF>).minByOrNull { point ->
                min(abs(point.x - xPos), abs(xPos - point.x))
            }
        }
        else -> !(data.value as Boolean) && (seriesData.value as Boolean)
    }
}
