/*
 * Draws a two-state switch: a 36 dp square box centred in a 48 dp slot, holding a 12 dp tall
 * rounded track and a 24 dp circular thumb that slides sideways. BoleroSwitchInternal turns the
 * checked flag into a pixel offset and animates it with an Animatable whenever checked changes. It
 * makes the outer box toggleable when a callback is given. SwitchThumb reads that offset as State,
 * colours the track from the checked and enabled flags, and draws the thumb with an unbounded
 * ripple, shadow, border and optional centred content. Both share one MutableInteractionSource, so
 * presses that toggleable registers drive the thumb's ripple and its pressed position.
 */
package com.elrodor.bolero.ui.component.common.switch_

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.TweenSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.launch
import kotlin.math.roundToInt

/**
 * Used as the ripple radius and, through minBound, to place the unchecked thumb.
 */
private val ThumbInset: Float = 16f
internal val TrackHeight: Float = 36f
private val RippleRadius: Float = ThumbInset

/** The width of the thumb's border. */
private val ThumbBorderWidth: Float = 0.5f

/** The thumb's elevation. */
private val ThumbElevation: Float = 2f

private val ThumbSize: Float = 12f
internal val TrackSize: Float = TrackHeight
internal val ThumbDiameter: Float = 24f
private val ThumbAnimationSpec: TweenSpec<Float> = TweenSpec()
internal val DisabledTrackColor: Color = Color(0xFFD6DFE6)

/**
 * Works out to 36 - 36 - (12 - 36) / 2 = 12, the checked thumb's offset in dp from the track's
 * start.
 */
private val ThumbTravel: Float = TrackSize - TrackHeight - (ThumbSize - TrackHeight) / 2

@Composable
internal fun BoleroSwitchInternal(
    modifier: Modifier,
    checked: Boolean,
    onCheckedChange: ((Boolean) -> Unit)?,
    content: @Composable (() -> Unit)? = null,
    enabled: Boolean,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
) {
    // (12 - 16) / 2 = -2 dp, so the unchecked thumb sits 2 dp left of the track's start; both
    // bounds are converted to pixels for the current density.
    val minBound = with(LocalDensity.current) { ((ThumbSize - ThumbInset) / 2).dp.toPx() }
    val maxBound = with(LocalDensity.current) { ThumbTravel.dp.toPx() }

    // Maps the checked state to the thumb's horizontal offset in pixels.
    val valueToOffset = remember<(Boolean) -> Float>(minBound, maxBound) {
        { value -> if (value) maxBound else minBound }
    }

    val targetValue = valueToOffset(checked)

    // Created once with the first target; later changes to checked move it only through the effect
    // below.
    val offset = remember {
        Animatable(targetValue)
    }

    val coroutineScope = rememberCoroutineScope()

    // Runs after every composition so the lower clamp follows minBound if density changes; no
    // upper bound is set.
    SideEffect {
        offset.updateBounds(lowerBound = minBound)
    }

    // Keyed on checked, so a slide starts on each toggle and once on entry, where the thumb
    // already sits at its target. targetValue is the value from the composition that started the
    // effect, and the coroutine belongs to the composition's scope.
    DisposableEffect(checked) {
        coroutineScope.launch {
            offset.animateTo(targetValue, ThumbAnimationSpec)
        }
        onDispose { }
    }

    // Without a callback the switch only displays its state, with no click handling or Switch
    // role. indication is null because the ripple is drawn on the thumb through the shared
    // interactionSource.
    val toggleableModifier =
        if (onCheckedChange != null) {
            Modifier.toggleable(
                value = checked,
                onValueChange = onCheckedChange,
                enabled = enabled,
                role = Role.Switch,
                interactionSource = interactionSource,
                indication = null
            )
        } else {
            Modifier
        }

    // A 48 dp wide slot with the 36 by 36 dp switch area centred in it; requiredSize keeps that
    // area even under smaller constraints.
    Box(
        modifier = modifier
            .then(toggleableModifier)
            .width(48.dp)
            .wrapContentSize(Alignment.Center)
            .requiredSize(TrackSize.dp, TrackHeight.dp)
    ) {
        SwitchThumb(
            checked = checked,
            enabled = enabled,
            state = offset.asState(),
            content = content,
            interactionSource,
            CircleShape
        )
    }
}

/**
 * state holds the thumb's x offset in pixels and is read during composition, so each animation
 * frame recomposes this function.
 */
@Composable
private fun BoxScope.SwitchThumb(
    checked: Boolean,
    enabled: Boolean,
    state: State<Float>,
    content: @Composable (() -> Unit)?,
    interactionSource: MutableInteractionSource,
    shape: Shape
) {
    val checkedTrackColor = BoleroTheme.colors.primary
    val switchOpacityTokens = 0.32f
    // Disabled switches draw the track and thumb border at 32% alpha; enabled ones draw them
    // opaque.
    val alpha = if (enabled) 1f else switchOpacityTokens

    // Checked uses the theme primary and unchecked uses DisabledTrackColor, both with that alpha;
    // animateColorAsState fades between them.
    val trackColor by
    animateColorAsState(
        if (checked) {
            checkedTrackColor.copy(alpha = alpha)
        } else {
            DisabledTrackColor.copy(
                alpha = alpha
            )
        }
    )

    val isPressed by interactionSource.collectIsPressedAsState()

    // While pressed, the thumb moves to a fixed spot, 12 dp when checked or 0 dp when unchecked,
    // instead of the animated offset; on release it returns to state.value.
    val pressedState = if (isPressed) {
        with(LocalDensity.current) {
            (if (checked) ThumbTravel else 0f).dp.toPx()
        }
    } else {
        state.value
    }

    // The visible track, 36 dp wide and 12 dp tall, made pill-shaped by CircleShape.
    Box(
        modifier = Modifier
            .align(Alignment.Center)
            .width(TrackSize.dp)
            .height(ThumbSize.dp)
            .background(trackColor, CircleShape)
    ) {
        val thumbColor by rememberUpdatedState(BoleroTheme.colors.surface)
        val borderColor by rememberUpdatedState(BoleroTheme.colors.primary.copy(alpha = alpha))

        // offset comes first, so the ripple, 24 dp circle, shadow, border and fill all move
        // together; the circle is taller than the 12 dp track and is centred on it vertically.
        Box(
            modifier = Modifier
                .align(Alignment.CenterStart)
                .offset { IntOffset(pressedState.roundToInt(), 0) }
                .indication(
                    interactionSource = interactionSource,
                    indication = ripple(
                        bounded = false,
                        radius = RippleRadius.dp
                    )
                )
                .requiredSize(ThumbDiameter.dp)
                .shadow(elevation = ThumbElevation.dp, shape = shape, clip = false)
                .border(
                    width = ThumbBorderWidth.dp,
                    shape = shape,
                    color = borderColor
                )
                .background(color = thumbColor, shape),
            contentAlignment = Alignment.Center,
            content = {
                if (content != null) {
                    // Content inside the thumb gets the theme primary as LocalContentColor,
                    // without the enabled alpha.
                    val contentColor by rememberUpdatedState(BoleroTheme.colors.primary)
                    CompositionLocalProvider(
                        LocalContentColor.provides(contentColor),
                        content = content
                    )
                }
            }
        )
    }
}
