/*
 * Builds a PIN entry keypad in Compose: an optional label, a row of dots showing how many digits
 * are in, a 3×3 grid of digits 1–9, and a bottom row with 0 and a delete button. Every overload
 * keeps the entered PIN in a remembered string state and hands it to PinPadContent, which draws
 * the pad and routes each key press through appendDigit. The first PinPad reports single digits
 * and never empties itself. The whole-PIN PinPad watches the state, passes a full PIN on and
 * clears the pad, and the later overloads only forward to it. Both render the pad with font scale
 * pinned to 1.
 */
package com.elrodor.bolero.ui.component.common.input

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.hapticfeedback.HapticFeedback
import androidx.compose.ui.hapticfeedback.HapticFeedbackType
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalHapticFeedback
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.min
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
private fun PinPadKey(
    modifier: Modifier = Modifier,
    textColor: Color,
    borderColor: Color,
    size: Dp,
    digit: Int,
    onClick: (Int) -> Unit
) {
    // Remembered so the same interaction source survives recomposition; with indication set to
    // null, pressing the key shows no ripple or other press visual.
    val interactionSource = remember { NoRippleInteractionSource() }
    Box(
        modifier = modifier
            .border(1.dp, borderColor, CircleShape)
            .clip(CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = { onClick(digit) }
            )
            .size(size)
            .semantics(mergeDescendants = false) { role = Role.Button },
        contentAlignment = Alignment.Center
    ) {
        // Shows the key's own digit, so a key's label always matches the value passed to onClick.
        Text(
            text = digit.toString(),
            style = BoleroTheme.typography.heading.medium.copy(color = textColor)
        )
    }
}

/**
 * A single progress dot that animates between two looks: empty is a 1 dp outline on the background
 * colour, and filled drops the border to 0 dp and fills with the given colour, giving a solid
 * disc.
 */
@Composable
private fun PinDot(
    filled: Boolean,
    color: Color
) {
    val borderSize by animateDpAsState(
        targetValue = when (filled) {
            true -> 0.dp
            false -> 1.dp
        },
        label = "borderSize"
    )
    val backgroundColor by animateColorAsState(
        targetValue = when (filled) {
            true -> color
            false -> BoleroTheme.colors.background
        },
        label = "backgroundColor"
    )
    Box(
        modifier = Modifier
            .size(14.dp)
            .border(borderSize, color, CircleShape)
            .background(backgroundColor, CircleShape)
    )
}

/**
 * Draws count dots in a row, and the first filledCount of them are filled. For example, count 5
 * and filledCount 2 gives two filled and three empty dots. A filledCount of 0 leaves all empty,
 * and anything at or above count fills them all.
 */
@Composable
private fun PinIndicator(
    modifier: Modifier = Modifier,
    color: Color,
    count: Int,
    filledCount: Int,
    spacing: Dp
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing)
    ) {
        for (index in 0 until count) {
            PinDot(filled = index < filledCount, color = color)
        }
    }
}

/**
 * A circular icon key whose background switches at once with enabled, while the icon tint
 * animates. When disabled, clickable ignores taps.
 */
@Composable
private fun PinPadIconButton(
    modifier: Modifier,
    size: Dp,
    icon: Int,
    enabled: Boolean,
    enabledBackgroundColor: Color,
    disabledBackgroundColor: Color,
    enabledIconColor: Color,
    disabledIconColor: Color,
    onClick: () -> Unit
) {
    val backgroundColor = if (enabled) enabledBackgroundColor else disabledBackgroundColor
    val iconTint by animateColorAsState(
        targetValue = if (enabled) enabledIconColor else disabledIconColor,
        label = "iconTint"
    )
    val interactionSource = remember { NoRippleInteractionSource() }
    // clip comes before background, so the RectangleShape background is cut to a circle by the
    // earlier clip.
    Box(
        modifier = modifier
            .clip(CircleShape)
            .size(size)
            .background(backgroundColor, RectangleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = { onClick() }
            )
            .semantics(mergeDescendants = false) { role = Role.Button },
        contentAlignment = Alignment.Center
    ) {
        // The icon size follows the current font scale, which the PinPad callers pin to 1, so
        // inside the pad it comes out at 24 dp.
        Icon(
            painter = painterResource(icon),
            contentDescription = null,
            modifier = Modifier.size((LocalDensity.current.fontScale * 24).dp),
            tint = iconTint
        )
    }
}

/**
 * Digit-by-digit keypad: it keeps its own PIN state and reports each pressed digit to onDigit, and
 * onConfirm runs on every key press, not only when the PIN is full. The PIN is never emptied here,
 * so after maxLength digits further presses still reach both callbacks but no longer change the
 * dots.
 */
@Composable
fun PinPad(
    modifier: Modifier = Modifier,
    type: BoleroPinPadType,
    label: String? = null,
    maxLength: Int = 5,
    onConfirm: () -> Unit = {},
    onDigit: (Int) -> Unit
) {
    val haptic = LocalHapticFeedback.current
    val boleroResources = rememberBoleroResources()
    // Owned by this composable and only changed by the keys, so the caller cannot set or read it
    // directly.
    val pin = remember { mutableStateOf("") }
    val spacing = remember {
        24.dp
    }
    val colors =
        when (type) {
            // The same mapping as pinPadColors: DARK takes the inverse palette, and every other
            // type takes the regular one.
            BoleroPinPadType.DARK -> PinPadKeyColors(
                keyContainerColor = BoleroTheme.colors.inverseSurface,
                keyTextColor = BoleroTheme.colors.onInverseSurface,
                keyBorderColor = BoleroTheme.colors.onInverseSurface,
                keyDisabledContainerColor = BoleroTheme.colors.inverseSurface,
                keyDisabledTextColor = BoleroTheme.colors.inverseTextSecondary,
                keyPressedContainerColor = BoleroTheme.colors.inverseSurfaceVariant,
                keyPressedTextColor = BoleroTheme.colors.inverseTextPrimary,
                confirmContainerColor = BoleroTheme.colors.surface,
                confirmPressedContainerColor = BoleroTheme.colors.inverseTextSecondary,
                confirmDisabledContainerColor = BoleroTheme.colors.onInverseSurface,
                confirmTextColor = BoleroTheme.colors.onInverseSurface
            )

            else -> PinPadKeyColors(
                keyContainerColor = BoleroTheme.colors.surface,
                keyTextColor = BoleroTheme.colors.textPrimary,
                keyBorderColor = BoleroTheme.colors.outline,
                keyDisabledContainerColor = BoleroTheme.colors.surface,
                keyDisabledTextColor = BoleroTheme.colors.textSecondary,
                keyPressedContainerColor = BoleroTheme.colors.surfaceVariant,
                keyPressedTextColor = BoleroTheme.colors.textPrimary,
                confirmContainerColor = BoleroTheme.colors.primary,
                confirmPressedContainerColor = BoleroTheme.colors.textSecondary,
                confirmDisabledContainerColor = BoleroTheme.colors.surface,
                confirmTextColor = BoleroTheme.colors.onPrimary
            )
        }

    val configuration = LocalConfiguration.current
    // Key diameter is a fifth of the screen width, capped at 72 dp. With integer division, 320 dp
    // gives 64 dp and 411 dp gives 82, which is capped to 72 dp. Being remembered without a key,
    // it is not recomputed if the configuration changes while this composition lives.
    val size = remember { min((configuration.screenWidthDp / 5).dp, 72.dp) }
    // The real density is kept, so that only the font scale is overridden below.
    val density = LocalDensity.current
    // The keypad ignores the user's font scale so its layout stays fixed
    CompositionLocalProvider(
        LocalDensity provides Density(
            density = density.density,
            fontScale = 1f
        )
    ) {
        PinPadContent(
            modifier = modifier,
            label = label,
            colors = colors,
            maxLength = maxLength,
            rowSpacing = spacing,
            pin = pin,
            size = size,
            onConfirm = onConfirm,
            haptic = haptic,
            boleroResources = boleroResources,
            onDigit = onDigit
        )
    }
}

/**
 * Lays out the pad from the shared pin state. Reading pin.value here makes the dots and the delete
 * button recompose on every change, and the keys write to the same state through appendDigit.
 */
@Composable
private fun PinPadContent(
    modifier: Modifier,
    label: String?,
    colors: PinPadKeyColors,
    maxLength: Int,
    rowSpacing: Dp,
    pin: MutableState<String>,
    size: Dp,
    onConfirm: () -> Unit,
    haptic: HapticFeedback,
    boleroResources: BoleroResources,
    onDigit: (Int) -> Unit
) {
    // appendDigit runs first, so when onDigit is called the state already holds the digit, unless
    // the PIN was full, in which case onDigit still gets the ignored digit.
    val onKeyClick: (Int) -> Unit = { digit ->
        appendDigit(onConfirm, maxLength, haptic, pin, digit)
        onDigit(digit)
    }
    Column(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(rowSpacing)
    ) {
        if (label != null) {
            Text(
                text = label,
                style = BoleroTheme.typography.heading.medium.copy(color = colors.keyTextColor)
            )
        }
        // One dot per allowed digit, filled up to the current PIN length.
        PinIndicator(
            color = colors.keyTextColor,
            count = maxLength,
            filledCount = pin.value.length,
            spacing = rowSpacing
        )
        // Key values come from row * 3 + column + 1: row 0, column 0 gives 1, and row 2, column 2
        // gives 9.
        for (row in 0 until 3) {
            Row(horizontalArrangement = Arrangement.spacedBy(rowSpacing)) {
                for (column in 0 until 3) {
                    PinPadKey(
                        textColor = colors.keyTextColor,
                        borderColor = colors.keyBorderColor,
                        size = size,
                        digit = row * 3 + column + 1,
                        onClick = onKeyClick
                    )
                }
            }
        }
        Row(horizontalArrangement = Arrangement.spacedBy(rowSpacing)) {
            // An empty slot the size of a key, so that 0 sits under 8 and delete sits under 9.
            Spacer(modifier = Modifier.size(size))
            PinPadKey(
                textColor = colors.keyTextColor,
                borderColor = colors.keyBorderColor,
                size = size,
                digit = 0,
                onClick = onKeyClick
            )
            // Delete is only enabled while the PIN has digits, and each tap removes the last one.
            // It gives no haptic feedback and calls no callback itself; the whole-PIN PinPad
            // notices the change through its state.
            PinPadIconButton(
                modifier = Modifier,
                size = size,
                icon = android.R.drawable.ic_input_delete,
                enabled = pin.value.isNotEmpty(),
                enabledBackgroundColor = colors.confirmContainerColor,
                disabledBackgroundColor = colors.confirmDisabledContainerColor,
                enabledIconColor = colors.confirmTextColor,
                disabledIconColor = colors.keyDisabledTextColor,
                onClick = { pin.value = pin.value.dropLast(1) }
            )
        }
    }
}

/**
 * Calls onTap before the length check, so it fires even for presses that are ignored because the
 * PIN is full. Only an accepted digit gives haptic feedback and is appended as its decimal text;
 * for example, "12" plus 3 becomes "123".
 */
private fun appendDigit(
    onTap: () -> Unit,
    maxLength: Int,
    haptic: HapticFeedback,
    pin: MutableState<String>,
    digit: Int
) {
    onTap()
    if (pin.value.length >= maxLength) return

    haptic.performHapticFeedback(HapticFeedbackType.TextHandleMove)
    pin.value += digit
}

/**
 * The pad for entering a whole PIN: once [maxLength] digits are in, [onComplete] gets the PIN and
 * the pad empties for the next entry. [text] is shown above the dots (an error message, say);
 * [onDigit] runs on every key press; [onClear] runs when deleting empties the pad. When
 * [currentPin] is given the pad shows it; a caller that keeps it null leaves the entry to the pad.
 */
@Composable
fun PinPad(
    modifier: Modifier = Modifier,
    type: BoleroPinPadType,
    text: String?,
    currentPin: String? = null,
    onDigit: () -> Unit = {},
    onClear: () -> Unit = {},
    onComplete: (String) -> Unit,
    maxLength: Int = 5,
) {
    val haptic = LocalHapticFeedback.current
    val boleroResources = rememberBoleroResources()
    // Starts from currentPin when given; later changes of currentPin arrive through the effect
    // below, cut to maxLength. For example, "1234567" with maxLength 5 becomes "12345".
    val pin = remember { mutableStateOf(currentPin ?: "") }
    LaunchedEffect(currentPin) {
        if (currentPin != null) pin.value = currentPin.take(maxLength)
    }
    val colors = pinPadColors(type)
    val configuration = LocalConfiguration.current
    val size = remember { min((configuration.screenWidthDp / 5).dp, 72.dp) }
    val density = LocalDensity.current
    // Holding the latest lambdas lets the effect keyed only on pin.value call the caller's current
    // callbacks without restarting when they change.
    val latestOnComplete = rememberUpdatedState(onComplete)
    val latestOnClear = rememberUpdatedState(onClear)
    // Length of the entry at the last check, to tell a deletion that empties the pad from a
    // completed PIN.
    val lastLength = remember { intArrayOf(pin.value.length) }
    // Watches the entered PIN: a full PIN is handed on and the pad emptied; emptying the pad by
    // deleting is reported.
    LaunchedEffect(pin.value) {
        // Captured before the state is reset, so the completed PIN is what gets passed on.
        val entered = pin.value
        when {
            // With maxLength 5, pressing 5 on "1234" gives "12345". The pad is emptied before
            // onComplete runs, and lastLength is already 0, so the resulting empty value does not
            // count as a clearing.
            entered.length >= maxLength -> {
                lastLength[0] = 0
                pin.value = ""
                latestOnComplete.value(entered)
            }
            // Reports only a transition to empty, such as deleting the last digit of "1". The
            // initial empty pad has a recorded length of 0 and reports nothing. A currentPin set
            // to "" after digits were entered also counts.
            entered.isEmpty() && lastLength[0] > 0 -> {
                lastLength[0] = 0
                latestOnClear.value()
            }
            else -> lastLength[0] = entered.length
        }
    }
    CompositionLocalProvider(
        LocalDensity provides Density(density = density.density, fontScale = 1f)
    ) {
        // The caller's onDigit is wired in as onConfirm, so it runs on every key press, including
        // ignored ones. The per-digit callback is a no-op because this pad reports whole PINs.
        PinPadContent(
            modifier = modifier,
            label = text,
            colors = colors,
            maxLength = maxLength,
            rowSpacing = 24.dp,
            pin = pin,
            size = size,
            onConfirm = onDigit,
            haptic = haptic,
            boleroResources = boleroResources,
            onDigit = { },
        )
    }
}

/** The whole-PIN pad, with the PIN passed to [onContinue] and emptying reported to [onClear]. */
@Composable
fun PinPad(
    modifier: Modifier = Modifier,
    type: BoleroPinPadType,
    currentPin: String?,
    onClear: () -> Unit,
    onContinue: (String) -> Unit,
    maxLength: Int = 5,
) {
    // Forwards to the whole-PIN pad with no label, passing onContinue as the completion callback.
    PinPad(
        modifier = modifier,
        type = type,
        text = null,
        currentPin = currentPin,
        onClear = onClear,
        onComplete = onContinue,
        maxLength = maxLength,
    )
}

/** The whole-PIN pad, with the PIN passed to [listener]. */
@Composable
fun PinPad(
    modifier: Modifier = Modifier,
    pinPadType: BoleroPinPadType,
    listener: (String) -> Unit,
    maxLength: Int = 5,
) {
    // Forwards with no label and no currentPin, so the pad manages its own entry, and onClear and
    // onDigit stay no-ops.
    PinPad(modifier = modifier, type = pinPadType, text = null, onComplete = listener, maxLength = maxLength)
}

/** The whole-PIN pad, with the PIN passed to [onPinEntered]. */
@Composable
fun PinPad(
    type: BoleroPinPadType,
    modifier: Modifier = Modifier,
    onPinEntered: (String) -> Unit,
    maxLength: Int = 5,
) {
    // Same forwarding as the listener variant, with the type parameter placed first.
    PinPad(modifier = modifier, type = type, text = null, onComplete = onPinEntered, maxLength = maxLength)
}

/** The key colours of each pad type, as [PinPad] picks them. */
@Composable
private fun pinPadColors(type: BoleroPinPadType): PinPadKeyColors = when (type) {
    // DARK takes the inverse palette, and any other type falls to the regular one.
    BoleroPinPadType.DARK -> PinPadKeyColors(
        keyContainerColor = BoleroTheme.colors.inverseSurface,
        keyTextColor = BoleroTheme.colors.onInverseSurface,
        keyBorderColor = BoleroTheme.colors.onInverseSurface,
        keyDisabledContainerColor = BoleroTheme.colors.inverseSurface,
        keyDisabledTextColor = BoleroTheme.colors.inverseTextSecondary,
        keyPressedContainerColor = BoleroTheme.colors.inverseSurfaceVariant,
        keyPressedTextColor = BoleroTheme.colors.inverseTextPrimary,
        confirmContainerColor = BoleroTheme.colors.surface,
        confirmPressedContainerColor = BoleroTheme.colors.inverseTextSecondary,
        confirmDisabledContainerColor = BoleroTheme.colors.onInverseSurface,
        confirmTextColor = BoleroTheme.colors.onInverseSurface
    )

    else -> PinPadKeyColors(
        keyContainerColor = BoleroTheme.colors.surface,
        keyTextColor = BoleroTheme.colors.textPrimary,
        keyBorderColor = BoleroTheme.colors.outline,
        keyDisabledContainerColor = BoleroTheme.colors.surface,
        keyDisabledTextColor = BoleroTheme.colors.textSecondary,
        keyPressedContainerColor = BoleroTheme.colors.surfaceVariant,
        keyPressedTextColor = BoleroTheme.colors.textPrimary,
        confirmContainerColor = BoleroTheme.colors.primary,
        confirmPressedContainerColor = BoleroTheme.colors.textSecondary,
        confirmDisabledContainerColor = BoleroTheme.colors.surface,
        confirmTextColor = BoleroTheme.colors.onPrimary
    )
}
