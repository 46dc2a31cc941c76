/*
 * Draws a checkbox next to caller content as a Compose row in which a click anywhere toggles the
 * value. The caller owns the checked state. A click only reports the negated value through
 * onCheckChange, so the box changes only when the caller passes a new checked. checkboxCrossfade
 * fades between an empty outlined box and a filled box holding a check or indeterminate icon. Each
 * of these draws animates its colours toward the disabled shades when enabled is false. A second
 * overload forwards to the first, with its callback named onCheckedChange.
 */
package com.elrodor.bolero.ui.component.common.checkbox

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * indeterminate only matters while checked is true; an unchecked box always shows the plain
 * border. placement decides whether the content comes before or after the box.
 */
@Composable
fun boleroCheckbox(
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit = {},

    enabled: Boolean = true,
    checked: Boolean,
    indeterminate: Boolean = false,
    verticalAlignment: Alignment.Vertical = Alignment.CenterVertically,
    placement: Placement = Placement.START,

    onCheckChange: (Boolean) -> Unit,
) {
    // The click target is the whole row, content included. NoRippleInteractionSource and a null
    // indication give no visual press feedback, and clicks are ignored while enabled is false.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = false) {
                // Reports the checked state to accessibility services as selected.
                selected = checked
            }
            .clickable(
                interactionSource = NoRippleInteractionSource(),
                indication = null,
                enabled = enabled,
                onClick = {
                    onCheckChange(!checked)
                }
            ),

        verticalAlignment = verticalAlignment,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        when (placement) {
            Placement.START -> {
                // START puts the content first. Weight without fill lets long content shrink so
                // the 24dp box still fits, while short content keeps its own width.
                Box(Modifier.weight(1f, fill = false)) { content() }
                checkboxCrossfade(enabled, checked, indeterminate)
            }

            Placement.END -> {
                // END puts the box first; the content that follows has no weight modifier, unlike
                // in START.
                checkboxCrossfade(enabled, checked, indeterminate)
                content()
            }
        }
    }
}

@Composable
private fun checkboxBorder(
    enabled: Boolean,
    shape: Shape
) {
    // When enabled changes, the outline colour animates between the theme's border and disabled
    // colours instead of switching at once.
    val color by animateColorAsState(
        targetValue = if (enabled) BoleroTheme.colors.border else BoleroTheme.colors.disabled,
        label = "color"
    )
    // An outline with no fill, drawn for the unchecked state.
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(shape)
            .border(1.dp, color, shape)
    )
}

@Composable
private fun checkboxIcon(
    indeterminate: Boolean,
    enabled: Boolean,
    shape: Shape
) {
    val backgroundColor by animateColorAsState(
        targetValue = if (enabled) BoleroTheme.colors.accent else BoleroTheme.colors.disabled,
        label = "color"
    )
    val iconColor by animateColorAsState(
        targetValue = if (enabled) BoleroTheme.colors.onAccent else BoleroTheme.colors.onDisabled,
        label = "iconColor"
    )

    // Both drawables sit on the same filled background, so indeterminate only swaps the glyph.
    val iconRes =
        if (indeterminate) R.drawable.check_indeccator_icon else R.drawable.checked_icon
    // clip rounds the square background to the shared 6dp shape. The 2dp padding leaves 20dp for
    // the icon.
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(shape)
            .background(color = backgroundColor, shape = RectangleShape)
            .padding(2.dp),
        contentAlignment = Alignment.Center
    ) {
        // The tint is the animated icon colour, so the glyph fades together with the background
        // when enabled changes.
        Icon(
            modifier = Modifier,
            painter = painterResource(iconRes),
            contentDescription = "",
            tint = iconColor
        )

    }
}

@Composable
private fun checkboxCrossfade(
    enabled: Boolean,
    checked: Boolean,
    indeterminate: Boolean
) {
    // Both states use one shape, so the border and the filled box line up while they cross-fade.
    val shape = RoundedCornerShape(6.dp)

    // The lambda's checked shadows the parameter. During a transition, the outgoing and incoming
    // states are both composed and blended.
    Crossfade(targetState = checked, label = "crossFade") { checked ->
        if (checked) {
            checkboxIcon(indeterminate, enabled, shape)
        } else {
            checkboxBorder(enabled, shape)
        }
    }
}

/** [boleroCheckbox] with its change callback named as the selection tiles name it. */
@Composable
fun boleroCheckbox(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) = boleroCheckbox(modifier = modifier, enabled = enabled, checked = checked, onCheckChange = onCheckedChange)

/** The checkbox border in the compiled form the restart lambdas call it, in the caller's composition. */
@JvmName("checkboxBorderIn")
fun checkboxBorder(enabled: Boolean, shape: Shape, composer: androidx.compose.runtime.Composer, changed: Int) =
    app.compose.composeWith(composer) { checkboxBorder(enabled, shape) }
