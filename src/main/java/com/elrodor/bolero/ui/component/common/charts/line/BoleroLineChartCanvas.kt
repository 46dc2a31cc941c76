package com.elrodor.bolero.ui.component.common.charts.line

import android.graphics.PointF
import android.graphics.Typeface
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.toBitmap
import app.chart.ChartComputation
import app.chart.ChartStateUpdater
import app.chart.line.LineChartCanvasDraw
import app.chart.line.LineChartEntriesProvider
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.charts.line.data.BoleroLineChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartParams
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing
import com.elrodor.bolero.ui.component.common.charts.params.defaultChartColors
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.ext.composedWith
import kotlinx.collections.immutable.ImmutableList

/**
 * The line chart over entries, drawn by [LineChartCanvasDraw]: [yIndicators] are the values of the
 * horizontal indicator lines (labelled by [yIndicatorMapper]), [xLabelCount] x labels are written by
 * [labelMapper], and the y range spans the indicators and the entries unless [minValue]/[maxValue]
 * fix it. Dragging selects the entry nearest to the finger, which [onPointSelected] gets with its x
 * in pixels; releasing clears it (null, null).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun LineChart(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(vertical = 16.dp),
    data: ImmutableList<BoleroLineChartEntry<*>>,
    yIndicators: List<Float> = emptyList(),
    yIndicatorMapper: (Float) -> String,
    xLabelCount: Int = 0,
    labelMapper: (Float) -> String? = { null },
    minValue: Float? = null,
    maxValue: Float? = null,
    colors: BoleroChartColors = defaultChartColors(),
    sizing: BoleroChartSizing = BoleroChartSizing(),
    showYIndicators: Boolean = true,
    showYLabels: Boolean = true,
    showXLabels: Boolean = xLabelCount > 0,
    showMinMax: Boolean = false,
    showEndPoint: Boolean = false,
    minMaxMapper: (Float) -> String = yIndicatorMapper,
    onPointSelected: ((BoleroLineChartEntry<*>?, Float?) -> Unit)? = null,
) {
    val context = LocalContext.current
    val typeface = remember { ResourcesCompat.getFont(context, R.font.chart_font) ?: Typeface.DEFAULT }
    val pattern = remember {
        AppCompatResources.getDrawable(context, R.drawable.ill_tile_pattern)!!.toBitmap().asImageBitmap()
    }
    val gradient = primaryGradient()

    // The laid-out width and height (ChartStateUpdater kind 0), and the width the y labels leave
    // free (written by the drawer through its width callback).
    val layoutWidth = remember { mutableStateOf<Any?>(0f) }
    val graphHeight = remember { mutableStateOf<Any?>(0f) }
    val graphWidth = remember { mutableStateOf<Any?>(Float.MAX_VALUE) }
    val measured = remember { mutableStateOf(false) }
    val selectorX = remember { mutableStateOf<Any?>(null) }
    val animatedWidth = animateFloatAsState(
        targetValue = minOf(layoutWidth.value as Float, graphWidth.value as Float),
        label = "graph-width",
    )
    val params = remember(data, yIndicators, minValue, maxValue) {
        mutableStateOf(
            BoleroChartParams(
                data.minOfOrNull { it.x } ?: 0f,
                minValue ?: minOf(yIndicators.minOrNull() ?: 0f, data.minOfOrNull { it.y } ?: 0f),
                data.maxOfOrNull { it.x } ?: 0f,
                maxValue ?: maxOf(yIndicators.maxOrNull() ?: 0f, data.maxOfOrNull { it.y } ?: 0f),
            )
        )
    }
    val multiY = remember(params) { derivedStateOf(ChartComputation(1, graphHeight, params)) }
    val multiX = remember(params) { derivedStateOf(LineChartEntriesProvider(0, animatedWidth, params)) }
    val points = remember(data, params) {
        derivedStateOf {
            val config = params.value
            data.map { PointF((it.x - config.minX) * (multiX.value as Float), (config.maxY - it.y) * (multiY.value as Float)) }
        }
    }
    val selectedPoint = remember(points) { derivedStateOf(ChartComputation(2, selectorX, points)) }

    Canvas(
        modifier = modifier
            .background(Color(colors.background.toULong()), RectangleShape)
            .padding(contentPadding)
            .composedWith(onPointSelected != null) {
                pointerInput(Unit) {
                    detectDragGestures(
                        onDragStart = { selectorX.value = it.x },
                        onDragEnd = {
                            selectorX.value = null
                            onPointSelected?.invoke(null, null)
                        },
                        onDragCancel = {
                            selectorX.value = null
                            onPointSelected?.invoke(null, null)
                        },
                    ) { change, _ -> selectorX.value = change.position.x }
                }
            }
            .onGloballyPositioned {
                ChartStateUpdater(layoutWidth, graphHeight, 0)(it)
                measured.value = true
            },
        onDraw = LineChartCanvasDraw(
            showYIndicators = showYIndicators,
            contentPadding = contentPadding,
            yIndicators = yIndicators,
            colors = colors,
            sizing = sizing,
            typeface = typeface,
            showYLabels = showYLabels,
            yIndicatorMapper = yIndicatorMapper,
            showXLabels = showXLabels,
            xLabelCount = xLabelCount,
            labelMapper = labelMapper,
            pattern = pattern,
            showMinMax = showMinMax,
            data = data,
            minMaxMapper = minMaxMapper,
            onPointSelected = onPointSelected,
            showEndPoint = showEndPoint,
            gradient = gradient,
            measured = measured,
            animatedWidth = animatedWidth,
            graphHeight = graphHeight as MutableState<Float>,
            params = params,
            multiY = multiY as State<Float>,
            yLabelMapper = { "" },
            graphWidth = graphWidth as MutableState<Float>,
            multiX = multiX as State<Float>,
            points = points,
            selectedPoint = selectedPoint as State<PointF?>,
        ),
    )
}
