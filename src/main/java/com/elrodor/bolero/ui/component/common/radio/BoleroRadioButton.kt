/*
 * Draws a circular radio indicator beside caller-supplied content and reports clicks to the
 * caller. The main RadioButtonWithLabel makes the whole Row one selectable target with selection
 * semantics, then orders content and CrossfadeRadioIcon by placement. CrossfadeRadioIcon fades
 * between a filled indicator when checked and an empty ring when unchecked, and both animate
 * toward the theme's disabled color when not enabled. The two shorter overloads forward to the
 * main one and drop the Boolean passed to onCheckChange. The button keeps no state of its own, so
 * it changes only when the caller passes a new selected value.
 */
package com.elrodor.bolero.ui.component.common.radio

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Main variant: the caller owns the selected state, and onCheckChange receives the negation of the
 * current value, so tapping a selected button reports false and tapping an unselected one reports
 * true.
 */
@Composable
fun RadioButtonWithLabel(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit = {},
    enabled: Boolean = true,
    selected: Boolean,
    placement: Placement = Placement.START,
    label: String? = null,
    onCheckChange: (Boolean) -> Unit
) {
    // The semantics and selectable modifiers sit on the Row, so a tap anywhere in the row, on the
    // label or the icon, fires onCheckChange; with enabled false the click is ignored.
    Row(
        modifier = modifier
            .semantics(mergeDescendants = false) {
                this.selected = selected
                // Content description is set only for a non-null label; a null label leaves it
                // unset.
                label?.let { contentDescription = it }
            }
            .selectable(
                selected = selected,
                interactionSource = NoRippleInteractionSource(),
                indication = null,
                enabled = enabled,
                onClick = { onCheckChange(!selected) }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        // Placement decides only the order of the two children; the 12dp spacing applies either
        // way.
        when (placement) {
            Placement.START -> {
                content.invoke(this)
                // With START, the content is laid out first and the icon follows it.
                CrossfadeRadioIcon(
                    checked = selected,
                    enabled = enabled
                )
            }

            Placement.END -> {
                CrossfadeRadioIcon(
                    checked = selected,
                    enabled = enabled
                )
                // With END, the icon comes first and the content follows.
                content.invoke(this)
            }
        }
    }
}

@Composable
internal fun CrossfadeRadioIcon(checked: Boolean, enabled: Boolean) {
    val shape = CircleShape
    // Crossfade is keyed on checked, so flipping the value fades the old indicator out while the
    // new one fades in.
    Crossfade(
        targetState = checked,
        label = "crossFade"
    ) {
        // it is the state this copy of the slot renders, which during a transition is the old or
        // the new value, not always checked.
        if (it) {
            RadioIndicatorSurface(
                enabled = enabled,
                shape = shape
            )
        } else {
            RadioIndicatorBorder(
                enabled = enabled,
                shape = shape
            )
        }
    }
}

@Composable
internal fun RadioIndicatorBorder(enabled: Boolean, shape: Shape) {
    // The ring color animates between the theme border color and the disabled color when enabled
    // changes.
    val color by animateColorAsState(
        targetValue = if (enabled) BoleroTheme.colors.border else BoleroTheme.colors.disabled,
        label = "color"
    )
    // Empty 24dp box whose only drawing is the 1dp circular outline.
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(shape)
            .border(width = 1.dp, color = color, shape = shape),
        contentAlignment = Alignment.Center
    ) {}
}

@Composable
internal fun RadioIndicatorSurface(enabled: Boolean, shape: Shape) {

    // Fill and outline share one animated color: primary when enabled, disabled color otherwise.
    val color by animateColorAsState(
        targetValue = if (enabled) BoleroTheme.colors.primary else BoleroTheme.colors.disabled,
        label = "color"
    )
    // Shadow animates from 2dp when enabled down to 0dp when disabled.
    val elevation by animateDpAsState(
        targetValue = if (enabled) 2.dp else 0.dp,
        label = "elevation"
    )

    // Padding comes after the border, so the outline sits on the 24dp edge and the inner circle is
    // 24 − 2×4 = 16dp wide.
    Box(
        modifier = Modifier
            .size(24.dp)
            .clip(shape)
            .border(width = 1.dp, color = color, shape = shape)
            .padding(4.dp),
        contentAlignment = Alignment.Center
    ) {
        // Filled circle that fills the padded 16dp area, with a shadow but no tonal tint.
        Surface(
            modifier = Modifier.fillMaxSize(),
            shape = shape,
            color = color,
            tonalElevation = 0.dp,
            shadowElevation = elevation,
            content = {}
        )
    }
}

/** A radio button with composable [label] content beside it; a click runs [onClick]. */
@Composable
fun RadioButtonWithLabel(
    modifier: Modifier = Modifier,
    label: @Composable RowScope.() -> Unit,
    enabled: Boolean = true,
    selected: Boolean,
    onClick: () -> Unit,
) = RadioButtonWithLabel(
    modifier = modifier,
    content = label,
    enabled = enabled,
    selected = selected,
    onCheckChange = { onClick() },
)

/** A radio button without a label; a click runs [onClick]. */
@Composable
fun RadioButtonWithLabel(
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    selected: Boolean,
    onClick: () -> Unit,
) = RadioButtonWithLabel(
    modifier = modifier,
    enabled = enabled,
    selected = selected,
    onCheckChange = { onClick() },
)
