/*
 * Draws a clickable row for an action: an optional icon in a circular box, then optional one-line
 * text. The BoleroActionType subclass sets which parts appear, the icon size, the border and
 * background, and the text style. Colour follows the enabled and selected flags.
 */
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.modifier.interactionsource.NoRippleInteractionSource
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

@JvmName("BoleroAction")
@Composable
fun BoleroAction(
    modifier: Modifier = Modifier,
    type: BoleroActionType,
    selected: Boolean = false,
    enabled: Boolean = true,
    color: Color = when {
        // Selected counts only while enabled, so a disabled, selected action still gets the
        // disabled colour.
        enabled && selected -> BoleroTheme.getColors().actionSelected
        enabled -> BoleroTheme.getColors().actionEnabled
        else -> BoleroTheme.getColors().actionDisabled
    },
    style: TextStyle? = null,
    onClick: () -> Unit,
) {
    // Only Text types carry a TextActionType. Every other kind, such as IconAndText, falls back to
    // STANDALONE styling for its text.
    val textType = (type as? BoleroActionType.Text)?.type ?: TextActionType.STANDALONE
    // The colour copy applies only to the theme style chosen by the when. A style passed by the
    // caller is used as given and keeps its own colour.
    val actualStyle = style ?: when (textType) {
        TextActionType.INLINE -> BoleroTheme.getTypography().actionInline
        TextActionType.STANDALONE -> BoleroTheme.getTypography().actionStandalone
    }.copy(color = color)
    val interactionSource = NoRippleInteractionSource()
    // With indication null, pressing shows no visual feedback. With enabled false, clicks are
    // ignored.
    Row(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                onClick = { onClick() }
            )
            .semantics(mergeDescendants = false) {
                // Gives the row the Button role for accessibility. Child semantics are not merged
                // into it.
                role = Role.Button
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The icon box appears only when iconRes is non-null. The border is driven by isRounded,
        // so it applies only to IconWithBorder. The background depends on type.color, which only
        // the two background kinds set.
        type.iconRes?.let { icon ->
            val isRounded = type is BoleroActionType.IconWithBorder
            Box(
                modifier = Modifier
                    .clip(CircleShape)
                    .composedWith(isRounded) {
                        BoleroActionBorderModifier(
                            type = type,
                            isEnabled = enabled,
                            isSelected = selected
                        ).invoke(this, currentComposer, 0)
                    }
                    .composedWith(type.color != null) { BoleroActionBackgroundModifier(type).invoke(this, currentComposer, 0) },
                contentAlignment = Alignment.Center,
            ) {
                // Only Icon and IconWithBorder pass a labelRes, so they alone get a content
                // description. Icon and IconAndText draw at 24dp. IconWithBorder,
                // IconWithBackground and IconWithBackgroundAndText shrink to 20dp inside their
                // circle.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = type.labelRes?.let { stringResource(it) },
                    modifier = Modifier.size(
                        if (!isRounded && type !is BoleroActionType.IconWithBackground && type !is BoleroActionType.IconWithBackgroundAndText)
                            24.dp
                        else 20.dp
                    ),
                    tint = color,
                )
            }
        }
        // Icon, IconWithBackground and IconWithBorder never set text, so they show no label even
        // though the row has 8dp spacing.
        type.text?.let {
            Text(
                text = it,
                style = actualStyle.copy(
                    textDecoration = when (textType) {
                        TextActionType.INLINE -> TextDecoration.Underline
                        TextActionType.STANDALONE -> TextDecoration.None
                    }
                ),
                maxLines = 1
            )
        }
    }
}
