/*
 * Draws a round floating action button whose layout comes from a BoleroFabType and whose look
 * follows the enabled flag and the press state. One MutableInteractionSource is both read by
 * collectIsPressedAsState and passed to clickable, so a press drives the animated elevation,
 * border, shadow and colour values. Those values feed one Row modifier chain: optional size,
 * shadow, clip, surface fill, conditional style layers, border, click handling and per-variant
 * padding. Inside the Row the optional content slot comes first, then the icon, text and badge for
 * the variant. BoleroFab only forwards its arguments here.
 */
package com.elrodor.bolero.ui.component.common.button

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.badge.Badge
import com.elrodor.bolero.ui.component.common.badge.BoleroBadgeType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.composedWith
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
public fun BoleroFloatingActionButton(
    modifier: Modifier = Modifier,
    type: BoleroFabType,
    enabled: Boolean = true,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    // check throws IllegalStateException during composition, so passing a TERTIARY type fails
    // instead of drawing anything.
    check(type.buttonType != BoleroButtonType.TERTIARY) {
        "Tertiary button type is not supported for floating action buttons"
    }
    val shape = remember { CircleShape }
    // This instance is also handed to clickable further down; without that sharing, isPressed
    // would never turn true.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // An enabled button at rest sits at 4dp, and the value animates to 0dp while it is pressed or
    // whenever it is disabled.
    val elevation by animateDpAsState(
        targetValue = if (enabled && !isPressed) 4.dp else 0.dp,
        label = "elevation"
    )

    // The border applies only to SECONDARY and appears when it is disabled or pressed; an enabled
    // SECONDARY at rest, or any PRIMARY, animates to 0dp.
    val borderWidth by animateDpAsState(
        targetValue = if (type.buttonType == BoleroButtonType.SECONDARY && (!enabled || isPressed)) 1.dp else 0.dp,
        label = "borderWidth"
    )
    // This uses the same condition as the width above, so Color.Unspecified is only used while the
    // width is heading to 0dp.
    val borderColor by animateColorAsState(
        targetValue = if (type.buttonType == BoleroButtonType.SECONDARY && (!enabled || isPressed)) BoleroTheme.colors.secondaryBorder else Color.Unspecified,
        label = "borderColor"
    )
    // This depends only on the button type, so it animates only when a new type is passed.
    val shadowColor by animateColorAsState(
        targetValue = when (type.buttonType) {
            BoleroButtonType.PRIMARY -> {
                BoleroTheme.colors.accent
            }
            else -> {
                BoleroTheme.colors.shadow
            }
        },
        label = "shadowColor"
    )

    // Disabled overrides every type; an enabled SECONDARY changes from secondary to accent while
    // pressed.
    val contentColor by animateColorAsState(
        targetValue = if (!enabled) {
            BoleroTheme.colors.disabledContent
        } else {
            when (type.buttonType) {
                BoleroButtonType.PRIMARY -> {
                    BoleroTheme.colors.onPrimary
                }
                BoleroButtonType.SECONDARY -> if (isPressed) BoleroTheme.colors.accent else BoleroTheme.colors.secondary
                else -> BoleroTheme.colors.primary
            }
        },
        label = "contentColor"
    )
    // Badge colours invert the button's: PRIMARY gets secondary text on a primary background, and
    // SECONDARY its surface fill on a secondary background.
    val badgeTextColor by animateColorAsState(
        targetValue = when (type.buttonType) {
            BoleroButtonType.PRIMARY -> BoleroTheme.colors.secondary
            BoleroButtonType.SECONDARY -> BoleroTheme.colors.surface
            else -> BoleroTheme.colors.primary
        },
        label = "badgeTextColor"
    )
    // Only the badge background greys out when disabled; the badge text colour above ignores
    // enabled.
    val badgeBgColor by animateColorAsState(
        targetValue = if (!enabled) {
            BoleroTheme.colors.disabledContent
        } else when (type.buttonType) {
            BoleroButtonType.PRIMARY -> BoleroTheme.colors.primary
            BoleroButtonType.SECONDARY -> BoleroTheme.colors.secondary
            else -> BoleroTheme.colors.primary
        },
        label = "badgeBackgroundColor"
    )

    // Order matters: the shadow comes before the clip, the surface fill is painted before the
    // PRIMARY gradient or theme layers go over it, and the border comes after all fills so it
    // stays visible. Clickable comes before padding, so the padded area is tappable and shows the
    // ripple. For the Icon variant no size modifier is added, so 16dp padding around a 24dp icon
    // gives 16+24+16 = 56dp square.
    Row(
        modifier = modifier
            .composedWith(
                condition = type is BoleroFabType.Text || type is BoleroFabType.TextWithIcon,
                modifier = BoleroButtonStyleModifier.themeSizeModifier
            )
            .shadow(
                elevation = elevation,
                shape = shape,
                clip = true,
                ambientColor = shadowColor,
                spotColor = shadowColor
            )
            .clip(shape)
            .background(BoleroTheme.colors.surface, RectangleShape)
            .composedWith(
                condition = type.buttonType == BoleroButtonType.PRIMARY && enabled && isPressed,
                modifier = BoleroButtonStyleModifier.gradientBrushModifier
            )
            .composedWith(
                condition = type.buttonType == BoleroButtonType.PRIMARY && enabled,
                modifier = BoleroButtonStyleModifier.gradientModifier
            )
            .composedWith(
                condition = type.buttonType == BoleroButtonType.PRIMARY && !enabled,
                modifier = BoleroButtonStyleModifier.themeBackgroundModifier
            )
            .border(borderWidth, borderColor, CircleShape)
            .clickable(
                interactionSource = interactionSource,
                indication = ripple(color = BoleroTheme.colors.accent),
                enabled = enabled,
                onClick = onClick
            )
            .padding(
                when (type) {
                    is BoleroFabType.Icon -> PaddingValues(16.dp)
                    is BoleroFabType.Text -> {
                        // With a badge at the end, the end padding drops from 24dp to 18dp.
                        // TextWithIcon does the same at the start, where its icon sits.
                        if (type.badge != null) {
                            PaddingValues(start = 24.dp, top = 12.dp, end = 18.dp, bottom = 12.dp)
                        } else {
                            PaddingValues(start = 24.dp, top = 12.dp, end = 24.dp, bottom = 12.dp)
                        }
                    }

                    is BoleroFabType.TextWithIcon -> PaddingValues(
                        start = 18.dp,
                        top = 12.dp,
                        end = 24.dp,
                        bottom = 12.dp
                    )
                }
            ).semantics(mergeDescendants = true) {
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The caller's content is drawn before the variant's own children in the same centred Row,
        // and it appears alongside them rather than replacing them.
        content?.invoke()
        when (type) {
            is BoleroFabType.Icon -> {
                Icon(
                    painter = painterResource(type.iconRes),
                    contentDescription = type.contentDescriptionRes?.let { stringResource(it) },
                    modifier = Modifier.size(24.dp),
                    tint = contentColor
                )
            }

            is BoleroFabType.Text -> {
                // animateContentSize makes changes in the label's width animate, and with it the
                // button's width. Only the Text variant has this.
                Text(
                    modifier = Modifier.animateContentSize(),
                    text = type.text,
                    style = BoleroTheme.typography.body.style.copy(
                        color = contentColor,
                        textAlign = TextAlign.Center,
                    ),
                    maxLines = 1,
                )

                // The badge and its 8dp spacer are added only when badge is non-null, so an absent
                // badge leaves no gap.
                type.badge?.let {
                    Spacer(
                        modifier = Modifier.width(
                            8.dp
                        )
                    )
                    Badge(
                        type = BoleroBadgeType.Normal(null, it, 0),
                        textColor = badgeTextColor,
                        backgroundColor = badgeBgColor
                    )
                }
            }

            is BoleroFabType.TextWithIcon -> {
                // The icon here is 20dp rather than the Icon variant's 24dp. It has no description
                // of its own, and the text beside it is in the same merged semantics node.
                Icon(
                    painter = painterResource(type.icon),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = contentColor
                )
                Spacer(
                    modifier = Modifier.width(8.dp)
                )
                Text(
                    text = type.text,
                    style = BoleroTheme.typography.body.style.copy(
                        color = contentColor
                    ),
                    maxLines = 1,
                )

                // This uses the same badge rule as the Text variant: an 8dp gap followed by a
                // badge in the inverted colours.
                type.badge?.let {
                    Spacer(
                        modifier = Modifier.width(8.dp)
                    )
                    Badge(
                        type = BoleroBadgeType.Normal(null, it, 0),
                        textColor = badgeTextColor,
                        backgroundColor = badgeBgColor
                    )
                }
            }
        }
    }
}

/** [BoleroFloatingActionButton] under the short name some screens call. */
@Composable
public fun BoleroFab(
    modifier: Modifier = Modifier,
    type: BoleroFabType,
    enabled: Boolean = true,
    content: (@Composable () -> Unit)? = null,
    onClick: () -> Unit
) {
    // The arguments are passed positionally in the same order, so both entry points behave the
    // same.
    BoleroFloatingActionButton(modifier, type, enabled, content, onClick)
}
