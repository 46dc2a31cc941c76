/*
 * Draws a small stamp: a rounded label whose text and background colors come from the stamp type's
 * kind, its filled flag and its version, with color changes animated between recompositions. When
 * the type carries its own text, that text is shown as a fixed neutral segment in front of the
 * value segment, and both sit inside one rounded clip. Otherwise there is a single segment. The
 * second overload forwards to the first, emitting its content slot and passing an icon.
 */
package com.elrodor.bolero.ui.component.common.stamp

import androidx.annotation.DrawableRes
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun BoleroStamp(
    modifier: Modifier = Modifier,
    text: @Composable () -> String,
    style: TextStyle = BoleroTheme.typography.labels.stamp,
    type: BoleroStampType,
    @DrawableRes icon: Int? = null,
) {
    // Bold always replaces whatever weight the given style had.
    val textStyle = style.copy(fontWeight = FontWeight.Bold)
    val shape = RoundedCornerShape(4.dp)

    val filled = type.filled
    val version = type.version
    val colors = BoleroTheme.colors

    // Branch order matters: the DARK version wins before filled is checked, so an unfilled DARK
    // stamp gets textOnDark, while an unfilled light stamp gets neutral whatever its kind. The
    // else branch is reached only by a type other than the five listed.
    val textColor = when {
        version == BoleroStampVersion.DARK -> colors.textOnDark
        !filled -> colors.neutral
        type is BoleroStampType.Informational -> colors.informational
        type is BoleroStampType.Grey -> colors.grey
        type is BoleroStampType.Positive -> colors.positive
        type is BoleroStampType.Warning -> colors.warning
        type is BoleroStampType.Negative -> colors.negative
        else -> throw NoWhenBranchMatchedException()
    }

    // An unfilled stamp takes a neutral background for any kind. For example, Warning(false, DARK)
    // is drawn on neutral with textOnDark. A light Grey stamp shares neutralLight with unfilled
    // stamps.
    val background = when {
        !filled -> when (version) {
            BoleroStampVersion.DARK -> colors.neutral
            else -> colors.neutralLight
        }

        type is BoleroStampType.Informational -> when (version) {
            BoleroStampVersion.DARK -> colors.informational
            else -> colors.informationalLight
        }

        type is BoleroStampType.Grey -> when (version) {
            BoleroStampVersion.DARK -> colors.greyDark
            else -> colors.neutralLight
        }

        type is BoleroStampType.Positive -> when (version) {
            BoleroStampVersion.DARK -> colors.positive
            else -> colors.positiveLight
        }

        type is BoleroStampType.Warning -> when (version) {
            BoleroStampVersion.DARK -> colors.warning
            else -> colors.warningLight
        }

        type is BoleroStampType.Negative -> when (version) {
            BoleroStampVersion.DARK -> colors.negative
            else -> colors.negativeLight
        }

        else -> throw NoWhenBranchMatchedException()
    }

    // When the chosen colors change because the type changes, these states animate from the old
    // color to the new one instead of jumping.
    val textAnimate = animateColorAsState(textColor, label = "textColor")
    val backgroundAnimate = animateColorAsState(background, label = "background")

    // The type's text, not the text lambda, decides between the single-segment and two-segment
    // layouts.
    if (type.text == null) {
        // Here the rounded shape is drawn by the background itself, and the padding sits inside
        // the colored area.
        Row(
            modifier
                .background(backgroundAnimate.value, shape)
                .padding(horizontal = 6.dp, vertical = 4.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // animateContentSize animates the text's size when its length changes.
            Text(
                modifier = Modifier.animateContentSize(),
                text = text.invoke(),
                style = textStyle.copy(
                    color = textAnimate.value,
                    textAlign = TextAlign.Center
                )
            )
            // The icon uses the same animated color as the text. It has no content description, so
            // accessibility services skip it.
            if (icon != null) {
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(12.dp),
                    tint = textAnimate.value
                )
            }
        }
    } else {
        // The type's text is shown as a neutral label segment in front of the value
        Row(
            modifier = modifier.clip(shape),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The label segment uses fixed colors that are not animated. Its rectangular
            // background gets its rounded left corners from the outer clip.
            Text(
                modifier = Modifier
                    .animateContentSize()
                    .background(colors.neutralLight, RectangleShape)
                    .padding(horizontal = 6.dp, vertical = 4.dp),
                text = type.text,
                style = textStyle.copy(
                    color = colors.textOnNeutralLight,
                    textAlign = TextAlign.Center
                )
            )

            // The value segment's rectangular background is rounded on its right end only by the
            // outer clip. Alignment.Top on the outer row lines up the tops of segments of
            // different heights.
            Row(
                Modifier
                    .background(backgroundAnimate.value, RectangleShape)
                    .padding(horizontal = 6.dp, vertical = 4.dp),
                horizontalArrangement = Arrangement.spacedBy(4.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Same text as in the single-segment layout, colored with the animated value.
                Text(
                    modifier = Modifier.animateContentSize(),
                    text = text.invoke(),
                    style = textStyle.copy(
                        color = textAnimate.value,
                        textAlign = TextAlign.Center
                    )
                )
                // Same 12dp icon, tinted with the animated text color.
                if (icon != null) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        modifier = Modifier.size(12.dp),
                        tint = textAnimate.value
                    )
                }
            }
        }
    }
}

/**
 * An icon stamp with no text, as the price difference shows it in place of hidden values. The
 * [content] slot takes the stamp's text part; the callers leave it empty.
 */
@Composable
fun BoleroStamp(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
    type: BoleroStampType,
    @DrawableRes iconRes: Int,
) {
    // Calling content inside the text lambda emits its UI into the stamp's row, ahead of the Text.
    // The lambda then returns an empty string, so the Text shows nothing and only the content and
    // the icon appear.
    BoleroStamp(modifier = modifier, text = { content(); "" }, type = type, icon = iconRes)
}
