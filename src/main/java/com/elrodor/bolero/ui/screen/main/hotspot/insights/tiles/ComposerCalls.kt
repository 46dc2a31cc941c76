@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTilePlaceholder
import com.elrodor.bolero.ui.component.common.legend.BoleroLegendItem
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalContext
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTileComponent
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTileError
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import com.elrodor.bolero.ui.component.common.text.AutoResizeTextProperties
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.component.common.text.textOverflowOfJava
import com.elrodor.bolero.ui.component.common.progress.ProgressBarValue
import com.elrodor.bolero.ui.component.common.progress.drawProgressBar
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.ext.PlaceholderStyle
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.NavigateToInsightsAction
import com.elrodor.bolero.ui.screen.main.hotspot.component.custom.HotspotAnalystsContent
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsightsController
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

/*
 * The compiled forms of the composables that the tile lambdas of this package call with an
 * explicit composer: the changed flags and the mask of defaulted parameters come last, and a
 * parameter whose bit is set in the mask takes its default.
 */

/** The tile's loading placeholder, as the modifier chain of a tile lambda applies it. */
fun Modifier.placeholder(visible: Boolean, style: PlaceholderStyle?, shape: Shape, composer: Composer, changed: Int): Modifier =
    composed { placeholder(visible, style ?: PlaceholderStyle.DEFAULT, shape) }

/** The loading placeholder with the given shape and the default style. */
@androidx.compose.runtime.Composable
fun Modifier.placeholder(visible: Boolean, shapes: Shape): Modifier = placeholder(visible = visible, shape = shapes)

/** The string [id] in the configuration of the composition [composer] is composing. */
@OptIn(InternalComposeApi::class)
fun stringResource(id: Int, composer: Composer, changed: Int): String =
    composer.consume(LocalContext).resources.getString(id)

/**
 * An insight tile: [title] above the body [content], and the [footnote] below it when there is
 * one. [elevation], [highlighted] and [icon] are passed only as defaults by the tiles (bits 1, 2
 * and 4 of [defaults]) and the tile has none of them.
 */
fun BoleroInsightTileComponent(
    modifier: Modifier,
    elevation: Float,
    highlighted: Boolean,
    onClick: Function0<*>?,
    icon: Any?,
    title: String,
    footnote: String?,
    content: Function3<ColumnScope, Composer, Int, Any?>,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer) {
    BoleroInsightTileComponent(
        modifier = if (defaults and 1 != 0) Modifier else modifier,
        title = title,
        onClick = onClick?.let { action -> { action.invoke(); Unit } },
    ) {
        content.invoke(this, currentComposer, 0)
        if (defaults and 64 == 0 && footnote != null) {
            Text(text = footnote, style = BoleroTheme.typography.caption)
        }
    }
}

/** The analysts overview in a tile body. */
fun HotspotAnalystsContent(
    modifier: Modifier,
    analysts: HotspotAnalystsResponse,
    overviewModeEnabled: Boolean,
    composer: Composer,
    changed: Int,
) = invokeComposable(composer) { HotspotAnalystsContent(modifier, analysts, overviewModeEnabled) }

/** A tile body's error state; a null [modifier] or [message] (mask bits 0 and 1) takes the default. */
fun BoleroInsightTileError(modifier: Modifier?, message: String?, composer: Composer, changed: Int, defaults: Int) =
    invokeComposable(composer) { BoleroInsightTileError(modifier ?: Modifier, message) }

/**
 * The app's text (imported as BoleroText): a mask bit set in [defaults] gives that parameter its
 * default (bit 0 the modifier, 2 the style, 3 the line limit, 4 the overflow, 5 to 8 alignment,
 * auto-resize and the two callbacks). [overflow] is a TextOverflow's value.
 */
fun BoleroText(
    modifier: Modifier?,
    text: String,
    style: TextStyle?,
    maxLines: Int,
    overflow: Int,
    textAlign: TextAlign?,
    autoResize: AutoResizeTextProperties?,
    onTextLayout: ((TextLayoutResult) -> Unit)?,
    onClick: ((Int) -> Unit)?,
    composer: Composer,
    changed: Int,
    defaults: Int,
) = invokeComposable(composer) {
    BoleroText(
        modifier = if (defaults and 1 != 0) Modifier else modifier ?: Modifier,
        text = text,
        style = if (defaults and 4 != 0 || style == null) BoleroTheme.typography.bodyMedium else style,
        maxLines = if (defaults and 8 != 0) Int.MAX_VALUE else maxLines,
        overflow = if (defaults and 16 != 0) TextOverflow.Ellipsis else textOverflowOfJava(overflow),
        textAlign = textAlign,
        autoResize = autoResize,
        onTextLayout = onTextLayout,
        onClick = onClick,
    )
}

/** A spacer of the [modifier]'s size. */
fun Spacer(modifier: Modifier, composer: Composer, changed: Int) =
    invokeComposable(composer) { androidx.compose.foundation.layout.Spacer(modifier) }

/** The drawn allocation bar, its segments given as [progressBarValues]. */
@androidx.compose.runtime.Composable
fun drawProgressBar(modifier: Modifier, progressBarValues: List<ProgressBarValue>) =
    drawProgressBar(modifier = modifier, values = progressBarValues)

/** A segment of the allocation bar: [value] drawn in [colors]. */
fun ProgressBarValue(value: Float, colors: Color): ProgressBarValue = ProgressBarValue(value = value, color = colors)

/** A segment of the allocation bar: [value] drawn in the colour whose packed value is [color]. */
fun ProgressBarValue(value: Float, color: ULong): ProgressBarValue = ProgressBarValue(value = value, color = Color(color))

/** A legend entry (imported as LegendItem): the [indicatorColor] dot before [itemContent]. */
@androidx.compose.runtime.Composable
fun LegendItem(
    modifier: Modifier = Modifier,
    indicatorColor: Color,
    itemContent: @androidx.compose.runtime.Composable RowScope.() -> Unit,
) = BoleroLegendItem(modifier = modifier, color = indicatorColor, content = itemContent)

/** The placeholder line of a tile body without data, outside a column. */
@androidx.compose.runtime.Composable
internal fun placeholder() = BoleroInsightTilePlaceholder()
