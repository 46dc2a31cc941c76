@file:JvmName("ValueClassBridge")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.compose

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.DpSize
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.checkArithmetic
import androidx.compose.ui.window.PopupProperties
import com.elrodor.bolero.ui.component.common.image.BoleroImage
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.theme.BoleroTheme

// Java can't name a Kotlin function whose JVM name is mangled for value-class parameters (Dp,
// Color, TextUnit, DpSize, DpOffset, Offset, TextAlign, StrokeCap). The Java files call these
// instead: each forwards to the library function of the same name, taking Dp as its Float value
// and the others as their packed Long or Int.

fun height(modifier: Modifier, height: Float): Modifier = modifier.height(Dp(height))

fun width(modifier: Modifier, width: Float): Modifier = modifier.width(Dp(width))

fun size(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

fun size(modifier: Modifier, width: Float, height: Float): Modifier = modifier.size(Dp(width), Dp(height))

fun heightIn(modifier: Modifier, min: Float, max: Float): Modifier = modifier.heightIn(Dp(min), Dp(max))

fun defaultMinSize(modifier: Modifier, minWidth: Float, minHeight: Float): Modifier =
    modifier.defaultMinSize(Dp(minWidth), Dp(minHeight))

fun sizeIn(modifier: Modifier, minWidth: Float, minHeight: Float, maxWidth: Float, maxHeight: Float): Modifier =
    modifier.sizeIn(Dp(minWidth), Dp(minHeight), Dp(maxWidth), Dp(maxHeight))

fun padding(modifier: Modifier, all: Float): Modifier = modifier.padding(Dp(all))

fun padding(modifier: Modifier, horizontal: Float, vertical: Float): Modifier =
    modifier.padding(Dp(horizontal), Dp(vertical))

fun padding(modifier: Modifier, start: Float, top: Float, end: Float, bottom: Float): Modifier =
    modifier.padding(Dp(start), Dp(top), Dp(end), Dp(bottom))

fun paddingValues(horizontal: Float, vertical: Float): PaddingValues = PaddingValues(Dp(horizontal), Dp(vertical))

fun paddingValues(start: Float, top: Float, end: Float, bottom: Float): PaddingValues =
    PaddingValues(Dp(start), Dp(top), Dp(end), Dp(bottom))

fun background(modifier: Modifier, color: Long, shape: Shape): Modifier = modifier.background(Color(color.toULong()), shape)

fun border(modifier: Modifier, width: Float, color: Long, shape: Shape): Modifier =
    modifier.border(Dp(width), Color(color.toULong()), shape)

fun shadow(modifier: Modifier, elevation: Float, shape: Shape, clip: Boolean, ambientColor: Long, spotColor: Long): Modifier =
    modifier.shadow(Dp(elevation), shape, clip, Color(ambientColor.toULong()), Color(spotColor.toULong()))

fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(Dp(space))

fun dpToString(dp: Float): String = Dp(dp).toString()

fun dpSize(width: Float, height: Float): Long = DpSize(Dp(width), Dp(height)).packedValue

fun dpSizeWidth(size: Long): Float = DpSize(size).width.value

fun dpSizeHeight(size: Long): Float = DpSize(size).height.value

fun dpOffset(x: Float, y: Float): Long = DpOffset(Dp(x), Dp(y)).packedValue

fun offsetX(offset: Long): Float = Offset(offset).x

fun offsetY(offset: Long): Float = Offset(offset).y

fun colorToString(color: Long): String = Color(color.toULong()).toString()

fun textUnitValue(textUnit: Long): Float = TextUnit(textUnit).value

fun textUnitToString(textUnit: Long): String = TextUnit(textUnit).toString()

fun checkArithmetic(textUnit: Long) = checkArithmetic(TextUnit(textUnit))

fun copyWithColor(style: TextStyle, color: Long): TextStyle = style.copy(color = Color(color.toULong()))

fun copyWithTextAlign(style: TextStyle, textAlign: Int): TextStyle = style.copy(textAlign = TextAlign(textAlign))

@Composable
fun icon(painter: Painter, contentDescription: String?, modifier: Modifier, tint: Long) =
    Icon(painter, contentDescription, modifier, Color(tint.toULong()))

@Composable
fun circularProgressIndicator(modifier: Modifier, color: Long, strokeWidth: Float, trackColor: Long, strokeCap: Int) =
    CircularProgressIndicator(modifier, Color(color.toULong()), Dp(strokeWidth), Color(trackColor.toULong()), StrokeCap(strokeCap))

val strokeCapButt: Int get() = StrokeCap.Butt.value

@Composable
fun dropdownMenu(expanded: Boolean, onDismissRequest: () -> Unit, modifier: Modifier, offset: Long, properties: PopupProperties, content: @Composable ColumnScope.() -> Unit) =
    DropdownMenu(expanded, onDismissRequest, modifier, DpOffset(offset), properties = properties, content = content)

// The insight tile (elevation as its Float value; 3f is the tile's own default, for the callers' `$default` mask).
@Composable
fun insightTile(modifier: Modifier, elevation: Float = 3f, showBorder: Boolean = false, onClick: () -> Unit, onLongClick: (() -> Unit)? = null, title: String, body: String? = null, content: @Composable () -> Unit) =
    com.elrodor.bolero.ui.component.common.container.insightTile(modifier, Dp(elevation), showBorder, onClick, onLongClick, title, body, content)

// Javac can't call the synthetic `$default` methods either; these give the library defaults.

fun fadeIn(): EnterTransition = androidx.compose.animation.fadeIn()

fun fadeOut(): ExitTransition = androidx.compose.animation.fadeOut()

fun expandHorizontally(expandFrom: Alignment.Horizontal): EnterTransition =
    androidx.compose.animation.expandHorizontally(expandFrom = expandFrom)

fun shrinkHorizontally(shrinkTowards: Alignment.Horizontal): ExitTransition =
    androidx.compose.animation.shrinkHorizontally(shrinkTowards = shrinkTowards)

fun animateContentSize(modifier: Modifier): Modifier = modifier.animateContentSize()

val colorBlack: Long get() = Color.Black.value.toLong()

val colorWhite: Long get() = Color.White.value.toLong()

val colorUnspecified: Long get() = Color.Unspecified.value.toLong()

fun intSizePacked(size: Any): Long = (size as IntSize).packedValue

fun toDp(density: Density, px: Int): Float = with(density) { px.toDp().value }

val hapticLongPress: Int get() = HapticFeedbackType.LongPress.value

val hapticTextHandleMove: Int get() = HapticFeedbackType.TextHandleMove.value

fun performHapticFeedback(haptic: HapticFeedback, type: Int) = haptic.performHapticFeedback(HapticFeedbackType(type))

val textAlignCenter: Int get() = TextAlign.Center.value

val textAlignStart: Int get() = TextAlign.Start.value

val textAlignEnd: Int get() = TextAlign.End.value

fun font(resId: Int, weight: androidx.compose.ui.text.font.FontWeight): androidx.compose.ui.text.font.Font =
    androidx.compose.ui.text.font.Font(resId, weight)

fun boxedTextAlign(value: Int): TextAlign? = TextAlign(value)

fun boxedColor(value: Long): Color? = Color(value.toULong())

/** The packed value of [color], a boxed Color, as Java reads it. */
fun colorValue(color: Any): Long = (color as Color).value.toLong()

fun boxedDp(value: Float): Dp? = Dp(value)

fun dpValue(dp: Any): Float = (dp as Dp).value

fun spanStyle(fontWeight: FontWeight?): SpanStyle = SpanStyle(fontWeight = fontWeight)

fun imageParameters(model: Any?, cornerRadius: Float, contentDescription: String?, contentScale: ContentScale) =
    ImageParameters(model, Dp(cornerRadius), contentDescription, contentScale)

@Composable
fun boleroImage(modifier: Modifier, imageParameters: ImageParameters, backgroundColor: Long = BoleroTheme.colors.imageBackground.value.toLong()) =
    BoleroImage(modifier, imageParameters, Color(backgroundColor.toULong()))
