/*
 * Draws a pill-shaped toggle chip whose fill, outline, label and icon tint are each chosen from
 * the selected and enabled flags and animated toward the new color whenever either flag changes.
 * The chip holds no selection state of its own. A tap reports the opposite of selected through
 * onClick, and the chip's look only changes once the caller passes that new value back in.
 * textColor also tints the ripple and both icons.
 */
package com.elrodor.bolero.ui.component.common.chip

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Basic clickable element with a text label and optional leading and trailing icons.
 */
@Composable
fun BoleroChip(
    modifier: Modifier = Modifier,
    text: String,
    leadingIcon: Painter? = null,
    trailingIcon: Painter? = null,
    enabled: Boolean = true,
    selected: Boolean,
    onClick: (Boolean) -> Unit
) {
    // The Int overload takes a percentage, so 50 rounds each corner by half the smaller side,
    // giving a pill at any width.
    val shape = RoundedCornerShape(50)
    // Filled only when selected: selected=true with enabled=false gives primaryDisabled, and every
    // unselected chip stays transparent.
    val backgroundColor by animateColorAsState(
        targetValue = when {
            selected && enabled -> BoleroTheme.colors.primary
            selected -> BoleroTheme.colors.primaryDisabled
            else -> Color.Transparent
        },
        label = "backgroundColor",
    )
    // The mirror of the background: only unselected chips get a visible outline, and disabled ones
    // use outlineDisabled.
    val borderColor by animateColorAsState(
        targetValue = when {
            !selected && enabled -> BoleroTheme.colors.outline
            !selected && !enabled -> BoleroTheme.colors.outlineDisabled
            else -> Color.Transparent
        },
        label = "borderColor",
    )
    // Disabled chips use onSurfaceDisabled whatever their selection. Enabled chips use onPrimary
    // on the filled background and primary on the transparent one.
    val textColor by animateColorAsState(
        targetValue = when {
            selected && enabled -> BoleroTheme.colors.onPrimary
            !selected && enabled -> BoleroTheme.colors.primary
            else -> BoleroTheme.colors.onSurfaceDisabled
        },
        label = "textColor",
    )
    // Order matters here. clip comes before background and clickable so the fill and ripple stay
    // inside the pill, and padding comes after clickable so the padded area is tappable too.
    Row(
        modifier = modifier
            .composedWith(!selected) {
                border(
                    width = 1.dp,
                    color = borderColor,
                    shape = shape,
                )
            }
            .clip(shape)
            .background(backgroundColor)
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(color = textColor),
                enabled = enabled,
                onClick = { onClick(!selected) },
            )
            .padding(horizontal = 8.dp, vertical = 8.dp)
            .semantics {
                // Exposes the selection to accessibility services, since visually it is shown only
                // by color.
                this.selected = selected
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        leadingIcon?.let {
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = textColor,
            )
        }
        // Both spacers are always emitted, so even without icons the label sits 8dp inside the 8dp
        // padding, 16dp from each edge.
        Spacer(Modifier.width(8.dp))
        Text(
            text = text,
            style = BoleroTheme.typography.chipLabel.copy(
                color = textColor,
            ),
            maxLines = 1,
        )
        Spacer(Modifier.width(8.dp))
        trailingIcon?.let {
            Icon(
                painter = it,
                contentDescription = null,
                modifier = Modifier.size(20.dp),
                tint = textColor,
            )
        }
    }
}
