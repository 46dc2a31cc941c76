/*
 * Renders a line chart on one Canvas and lets a drag pick a point. Data passes through a chain of
 * remembered derived states: params from the data and y bounds, a vertical scale from the measured
 * height, an x step from an animated width, and then the drawn points. Two writers set the width
 * that feeds the step. Layout sets it to the content width, capped by the last settled width, and
 * drawing the y indicators lowers it to where the labels start, so the plot stays left of them.
 * The drag position is held in state and picks the point the selector draws.
 */
package com.elrodor.bolero.ui.component.common.charts.line

import android.graphics.BitmapFactory
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.snap
import androidx.compose.animation.core.spring
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.core.content.res.ResourcesCompat
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.charts.indicators.drawYIndicators
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartColors
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartSizing
import com.elrodor.bolero.ui.component.common.charts.params.defaultChartColors
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.ext.composedWith
import kotlinx.collections.immutable.ImmutableList

/**
 * minY and maxY reach only computeParams. selectedIndex and selectorLabel reach only drawSelector,
 * and showMinMax and minMaxMapper reach only drawXLabels.
 */
@Composable
fun LineChart(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(vertical = 16.dp),
    data: ImmutableList<Float>,
    xLabels: List<String> = emptyList(),
    formatLabel: (Float) -> String,
    selectedIndex: Int = 0,
    selectorLabel: (Float) -> String = { "" },
    minY: Float? = null,
    maxY: Float? = null,
    colors: BoleroChartColors = defaultChartColors(),
    sizing: BoleroChartSizing = BoleroChartSizing(),
    showFill: Boolean = true,
    showYIndicators: Boolean = true,
    showSelector: Boolean = true,
    showEndPoint: Boolean = false,
    showMinMax: Boolean = false,
    minMaxMapper: (Float) -> Float = { it },
    yIndicatorMapper: (Float) -> Float = { it },
    onSelectorChange: ((Int?, Float?) -> Unit)? = null,
) {
    val context = LocalContext.current
    // Decoded once and kept across recompositions, then handed to drawSelector.
    val strPriceSelector = remember {
        BitmapFactory.decodeResource(
            context.resources,
            R.drawable.img_str_price_select,
            BitmapFactory.Options()
        ).asImageBitmap()
    }
    val typeface = remember { ResourcesCompat.getFont(context, R.font.chart_font) }
    val endPointGradient = primaryGradient()

    var selectorPosition = remember { mutableStateOf<Float?>(null) }
    var enableAnimation = remember { mutableStateOf(false) }
    // Starts at Float.MAX_VALUE so the first layout's minOf cap has no effect and the full width
    // is used.
    var maxXLabelPosition = remember { mutableStateOf(Float.MAX_VALUE) }
    var animationStartValue = remember { mutableStateOf(0f) }
    // Animates the width the x step is computed from. The first target arrives while
    // enableAnimation is false, so it snaps into place. The finish listener then stores the
    // settled width as the layout cap and turns on the spring for every later change.
    val animationOutput = animateFloatAsState(
        targetValue = animationStartValue.value,
        animationSpec = if (enableAnimation.value) spring() else snap(),
        label = "graph-width",
        finishedListener = remember {
            { width: Float ->
                maxXLabelPosition.value = width
                enableAnimation.value = true
            }
        }
    )
    // Holds the inner height after contentPadding, because onGloballyPositioned comes after
    // padding in the modifier chain; it stays zero until the first layout.
    val chartHeight = remember { mutableStateOf(0f) }
    // Each derived value here is rebuilt when data changes. Between data changes it recomputes
    // whenever a state it reads changes: chartHeight, the animated width, or an earlier derived
    // value.
    val params = remember(data) {
        derivedStateOf {
            computeParams(
                xLabels = xLabels,
                data = data,
                maxY = maxY,
                minY = minY,
            )
        }
    }
    val scale = remember(data) {
        derivedStateOf {
            computeScale(
                channelSize = chartHeight.value,
                params = params.value,
            )
        }
    }
    // Reads the animated width, so the points' x positions move with the animation instead of
    // jumping.
    val step = remember(data) {
        derivedStateOf {
            computeStep(
                width = animationOutput.value,
                params = params.value,
            )
        }
    }
    val points = remember(data) {
        derivedStateOf {
            computeGraphPoints(
                data = data,
                params = params.value,
                step = step.value,
                channelSize = chartHeight.value,
                scale = scale.value,
            )
        }
    }
    // Keyed on the drag position, so reading it recomposes on every drag move; while no drag is
    // active a null position is passed on.
    val selectedPoint = remember(selectorPosition.value) {
        derivedStateOf {
            findSelectedPoint(
                position = selectorPosition.value,
                points = points.value,
            )
        }
    }
    // Layers are drawn in a fixed order, each over the last: indicators, line, selector, x labels.
    // The indicators get two values: a solid zero baseline at index 0 and the mapped maximum at
    // index 1, which is the only one that can carry a label.
    Canvas(
        modifier = modifier
            .background(Color(colors.background.toULong()), RectangleShape)
            .padding(contentPadding)
            .composedWith(onSelectorChange != null) {
                // Keyed on Unit, so the gesture loop is not restarted on recomposition. A move
                // only stores the x position; end and cancel clear it and report null, null.
                pointerInput(Unit) {
                    detectDragGestures(
                        onDragCancel = {
                            selectorPosition.value = null
                            onSelectorChange!!.invoke(null, null)
                        },
                        onDragEnd = {
                            selectorPosition.value = null
                            onSelectorChange!!.invoke(null, null)
                        },
                    ) { change, _ ->
                        selectorPosition.value = change.position.x
                    }
                }
            }
            .onGloballyPositioned(
                remember {
                    { coordinates: LayoutCoordinates ->
                        chartHeight.value = coordinates.size.height.toFloat()
                        // The cap keeps the narrower width learned from the labels. Without it,
                        // each layout pass would reset the target to the full width and the plot
                        // would spring back out.
                        animationStartValue.value =
                            minOf(coordinates.size.width.toFloat(), maxXLabelPosition.value)
                    }
                }
            ),
        onDraw =
            {
                drawYIndicators(
                    contentPadding = contentPadding,
                    data = listOf(0f) + yIndicatorMapper(params.value.maxY),
                    colors = colors,
                    sizing = sizing,
                    params = params.value,
                    typeface = typeface,
                    scale = scale.value,
                    showLabels = showYIndicators,
                    formatLabel = formatLabel,
                    onMaxWidth = {
                        animationStartValue.value = it
                    },
                )

                // Data
                if (data.isNotEmpty()) {
                    // Empty data skips only the line; the indicators always get two values and the
                    // x labels are drawn either way.
                    drawLineChart(
                        colors = colors,
                        sizing = sizing,
                        points = points.value,
                        showFill = showFill,
                        showEndPoint = showEndPoint,
                        endPointGradient = endPointGradient
                    )
                }

                if (showSelector) {
                    drawSelector(
                        selectedPoint = selectedPoint.value,
                        selectorLabel = selectorLabel,
                        selectedIndex = selectedIndex,
                        data = data,
                        strPriceSelector = strPriceSelector,
                        sizing = sizing,
                        colors = colors,
                        params = params.value,
                        typeface = typeface,
                        onSelectorChange = onSelectorChange
                    )
                }

                drawXLabels(
                    canvas = drawContext.canvas.nativeCanvas,
                    colors = colors,
                    sizing = sizing,
                    labels = xLabels,
                    typeface = typeface,
                    showMinMax = showMinMax,
                    minMaxMapper = minMaxMapper,
                    params = params.value,
                    channelSize = chartHeight.value
                )
            }
    )
}
