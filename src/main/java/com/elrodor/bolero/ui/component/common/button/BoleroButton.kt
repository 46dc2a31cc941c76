@file:JvmName("BoleroButtonKt")

package com.elrodor.bolero.ui.component.common.button

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.component.common.gradient.primaryGradient
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * The app's button. PRIMARY is filled with the primary gradient, SECONDARY is outlined and
 * TERTIARY is text only. While loading, a spinner stands on the [placement] side of the text and
 * clicks are ignored. [color], when given, replaces the content colour of an enabled button.
 */
@JvmName("BoleroButton")
@Composable
fun BoleroButton(
    modifier: Modifier = Modifier,
    type: BoleroButtonType = BoleroButtonType.PRIMARY,
    text: String,
    @DrawableRes leadingIcon: Int? = null,
    @DrawableRes trailingIcon: Int? = null,
    placement: Placement = Placement.END,
    enabled: Boolean = true,
    selected: Boolean = false,
    fullWidth: Boolean = false,
    loading: Boolean = false,
    color: Color? = null,
    onClick: () -> Unit
) {
    when (type) {
        BoleroButtonType.PRIMARY -> ContainedButton(modifier, text, leadingIcon, trailingIcon, color, placement, enabled, selected, fullWidth, loading, onClick)
        BoleroButtonType.SECONDARY -> OutlinedButton(modifier, text, leadingIcon, trailingIcon, color, placement, enabled, selected, fullWidth, loading, onClick)
        BoleroButtonType.TERTIARY -> TextButton(modifier, text, leadingIcon, trailingIcon, color, placement, enabled, selected, fullWidth, loading, onClick)
    }
}

@Composable
internal fun ContainedButton(
    modifier: Modifier, text: String, leadingIcon: Int?, trailingIcon: Int?, color: Color?, placement: Placement,
    enabled: Boolean, selected: Boolean, fullWidth: Boolean, loading: Boolean, onClick: () -> Unit
) {
    val colors = BoleroTheme.colors
    ButtonLayout(
        modifier, text, leadingIcon, trailingIcon, color, placement, enabled, selected, fullWidth, loading, onClick,
        BoleroButtonColors(
            contentColor = colors.onPrimary,
            contentPressedColor = colors.onPrimary,
            contentDisabledColor = colors.disabledContent,
            backgroundGradient = primaryGradient(),
            backgroundDisabledColor = colors.disabledBackground,
            backgroundPressedColor = colors.secondary,
            rippleColor = colors.onPrimary,
        )
    )
}

@Composable
internal fun OutlinedButton(
    modifier: Modifier, text: String, leadingIcon: Int?, trailingIcon: Int?, color: Color?, placement: Placement,
    enabled: Boolean, selected: Boolean, fullWidth: Boolean, loading: Boolean, onClick: () -> Unit
) {
    val colors = BoleroTheme.colors
    ButtonLayout(
        modifier, text, leadingIcon, trailingIcon, color, placement, enabled, selected, fullWidth, loading, onClick,
        BoleroButtonColors(
            contentColor = colors.primary,
            contentPressedColor = colors.secondary,
            contentDisabledColor = colors.disabledContent,
            backgroundColor = if (selected) colors.selectedBackground else colors.surface,
            backgroundDisabledColor = colors.surface,
            backgroundPressedColor = colors.selectedBackground,
            rippleColor = colors.primary,
            borderColor = colors.primary,
            borderPressedColor = colors.secondary,
            borderDisabledColor = colors.outlineDisabled,
        )
    )
}

@Composable
internal fun TextButton(
    modifier: Modifier, text: String, leadingIcon: Int?, trailingIcon: Int?, color: Color?, placement: Placement,
    enabled: Boolean, selected: Boolean, fullWidth: Boolean, loading: Boolean, onClick: () -> Unit
) {
    val colors = BoleroTheme.colors
    ButtonLayout(
        modifier, text, leadingIcon, trailingIcon, color, placement, enabled, selected, fullWidth, loading, onClick,
        BoleroButtonColors(
            contentColor = colors.primary,
            contentPressedColor = colors.secondary,
            contentDisabledColor = colors.disabledContent,
            rippleColor = colors.primary,
        )
    )
}

@Composable
private fun ButtonLayout(
    modifier: Modifier, text: String, leadingIcon: Int?, trailingIcon: Int?, color: Color?, placement: Placement,
    enabled: Boolean, selected: Boolean, fullWidth: Boolean, loading: Boolean, onClick: () -> Unit,
    colors: BoleroButtonColors
) {
    val shape = RoundedCornerShape(8.dp)
    val interactionSource = remember { MutableInteractionSource() }
    val pressed by interactionSource.collectIsPressedAsState()
    val contentColor = when {
        !enabled -> colors.contentDisabledColor
        pressed -> colors.contentPressedColor
        else -> color ?: colors.contentColor
    }
    val gradient = if (pressed) colors.backgroundPressedGradient else colors.backgroundGradient
    val background = when {
        !enabled -> colors.backgroundDisabledColor
        pressed -> colors.backgroundPressedColor
        else -> colors.backgroundColor
    }
    val border = when {
        !enabled -> colors.borderDisabledColor
        pressed -> colors.borderPressedColor
        else -> colors.borderColor
    }
    Row(
        modifier = modifier
            .then(if (fullWidth) Modifier.fillMaxWidth() else Modifier)
            .heightIn(min = 48.dp)
            .clip(shape)
            .then(if (enabled && gradient != null) Modifier.background(gradient) else Modifier.background(background))
            .then(if (border != Color.Unspecified) Modifier.border(1.dp, border, shape) else Modifier)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = colors.rippleColor),
                enabled = enabled && !loading,
                role = Role.Button,
                onClick = onClick,
            )
            .semantics { this.selected = selected }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (loading && placement == Placement.START) ButtonSpinner(contentColor)
        if (leadingIcon != null) ButtonIcon(0, contentColor, enabled, leadingIcon)
        ButtonText(text, contentColor, enabled)
        if (trailingIcon != null) ButtonIcon(1, contentColor, enabled, trailingIcon)
        if (loading && placement == Placement.END) ButtonSpinner(contentColor)
    }
}

@Composable
private fun ButtonSpinner(color: Color) {
    CircularProgressIndicator(modifier = Modifier.size(20.dp), color = color, strokeWidth = 2.dp)
}

/**
 * One line of bold button text; it is cut with an ellipsis when the button is too narrow.
 */
@Composable
internal fun ButtonText(text: String, textColor: Color, enabled: Boolean) {
    Text(
        text = text,
        style = BoleroTheme.typography.ActionText.copy(color = textColor, fontWeight = if (enabled) FontWeight.Bold else FontWeight.Normal),
        maxLines = 1,
        overflow = TextOverflow.Ellipsis,
    )
}

/**
 * A 20 dp icon beside the text; [kind] 0 is the leading icon, any other the trailing one. It is
 * decorative, the text names the action.
 */
@JvmName("ButtonIcon")
@Composable
internal fun ButtonIcon(kind: Int, color: Color, enabled: Boolean, @DrawableRes iconRes: Int?) {
    if (iconRes == null) return
    Icon(
        modifier = Modifier.size(20.dp).padding(start = if (kind == 0) 0.dp else 2.dp, end = if (kind == 0) 2.dp else 0.dp),
        painter = painterResource(iconRes),
        contentDescription = null,
        tint = if (enabled) color else color.copy(alpha = 0.6f),
    )
}

/**
 * [BoleroButton] as the floating action area passes it: the type as [style], [large] for a button
 * that fills the width it is given, and the click as [onMoneyClick].
 */
@Composable
fun BoleroButton(
    modifier: Modifier = Modifier,
    style: BoleroButtonType,
    text: String,
    enabled: Boolean = true,
    large: Boolean = false,
    onMoneyClick: () -> Unit,
) {
    BoleroButton(modifier = modifier, type = style, text = text, enabled = enabled, fullWidth = large, onClick = onMoneyClick)
}

/** A primary [BoleroButton] with its full-width switch named [fillMaxWidth]. */
@Composable
fun BoleroButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    fillMaxWidth: Boolean,
    onClick: () -> Unit,
) {
    BoleroButton(modifier = modifier, text = text, enabled = enabled, fullWidth = fillMaxWidth, onClick = onClick)
}
