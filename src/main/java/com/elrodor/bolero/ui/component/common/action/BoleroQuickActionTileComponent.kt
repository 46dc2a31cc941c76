/*
 * Renders a tappable quick-action tile with an optional icon, a title and an optional subtitle,
 * whose colours, elevation and container depend on a selected flag. QuickActionTile chooses the
 * container. A selected tile goes into TileComponent with onClick and an animated elevation, while
 * an unselected one is a clipped Box with an animated background. Both paths pass the same
 * arguments to QuickActionTileContent, which animates its text and icon colours from the same
 * flag. The two plain overloads at the end turn nullable arguments, a defaults bit mask and a
 * packed colour into values before calling the composable versions.
 */
package com.elrodor.bolero.ui.component.common.action

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.container.TileComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
private fun QuickActionTileContent(
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues,
    selected: Boolean,
    title: String,
    subtitle: String?,
    icon: Painter?,
    iconTint: Color,
) {
    // animateColorAsState eases toward the new target when selected flips instead of jumping, so
    // the text recolours smoothly over several frames.
    val titleColor by animateColorAsState(
        if (selected) BoleroTheme.colors.primaryText else BoleroTheme.colors.secondaryText,
        label = "titleColor"
    )
    val subtitleColor by animateColorAsState(
        if (selected) BoleroTheme.colors.accent else BoleroTheme.colors.secondaryText,
        label = "subtitleColor"
    )
    // When unselected, the caller's iconTint is ignored and the icon takes the secondary text
    // colour; the chosen target is then animated like the text colours.
    val iconTintColor = if (selected) {
        iconTint
    } else {
        BoleroTheme.colors.secondaryText
    }
    val iconColor by animateColorAsState(iconTintColor, label = "iconTintColor")

    Row(
        modifier = modifier
            .padding(contentPadding),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The 12 dp spacer sits inside this check, so a tile without an icon starts its text right
        // at the padding edge.
        if (icon != null) {
            Icon(
                modifier = Modifier.size(24.dp),
                painter = icon,
                contentDescription = null,
                tint = iconColor,
            )

            Spacer(Modifier.width(12.dp))
        }

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = title,
                style = BoleroTheme.typography.body.copy(color = titleColor),
                maxLines = if (subtitle == null) 2 else 1,
            )

            if (subtitle != null) {
                Spacer(Modifier.height(2.dp))
                Text(
                    text = subtitle,
                    style = BoleroTheme.typography.caption.regular.copy(
                        color = subtitleColor
                    ),
                    maxLines = 1
                )
            }
        }
    }
}

@Composable
fun QuickActionTile(
    modifier: Modifier,
    contentPadding: PaddingValues = PaddingValues(12.dp),
    title: String,
    subtitle: String? = null,
    icon: Painter?,
    iconTint: Color = BoleroTheme.colors.accent,
    selected: Boolean = true,
    onClick: () -> Unit
) {
    // Both animations are called before the branch, so their state lives at one call position
    // whichever branch runs; switching to selected animates elevation up from 0 dp. Elevation is
    // used only by TileComponent, and backgroundColor only by the Box.
    val elevation by animateDpAsState(
        if (selected) 3.dp else 0.dp,
        label = "elevation"
    )
    val backgroundColor by animateColorAsState(
        if (selected) BoleroTheme.colors.background else BoleroTheme.colors.surface,
        label = "backgroundColor"
    )

    // Only this branch passes onClick; the Box branch attaches no click handling.
    if (selected) {
        TileComponent(
            modifier = modifier,
            elevation = elevation,
            onClick = onClick
        ) {
            QuickActionTileContent(
                contentPadding = contentPadding,
                selected = true,
                title = title,
                subtitle = subtitle,
                icon = icon,
                iconTint = iconTint
            )
        }
    } else {
        // remember keeps one shape instance across recompositions of this branch.
        val shape = remember { RoundedCornerShape(12.dp) }
        Box(
            modifier = modifier
                .clip(shape)
                .background(backgroundColor, RectangleShape),
            contentAlignment = Alignment.Center
        ) {
            // fillMaxWidth makes the row span the Box, while the selected branch gives the content
            // no modifier.
            QuickActionTileContent(
                modifier = Modifier.fillMaxWidth(),
                contentPadding = contentPadding,
                selected = false,
                title = title,
                subtitle = subtitle,
                icon = icon,
                iconTint = iconTint
            )
        }
    }
}

/*
 * The tile and its content in the compiled form the restart lambdas call them, in the caller's
 * composition: the tint as a packed colour, then the composer, the changed flags and the mask of
 * defaulted parameters (bit 0 the modifier, bit 1 the padding).
 */

fun QuickActionTile(
    modifier: Modifier?,
    contentPadding: PaddingValues?,
    title: String,
    subtitle: String?,
    icon: Painter?,
    iconTint: Long,
    selected: Boolean,
    onClick: (() -> Unit)?,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) = app.compose.composeWith(composer) {
    // Bit 0 of defaults forces Modifier and bit 1 forces 12 dp padding, whatever was passed; a
    // null argument falls back to the same values. For example, defaults = 3 uses both defaults,
    // while defaults = 0 with a null padding still gets 12 dp. A null onClick becomes a lambda
    // that does nothing, and iconTint is read as packed colour bits.
    QuickActionTile(
        modifier = if (defaults and 1 != 0) Modifier else modifier ?: Modifier,
        contentPadding = if (defaults and 2 != 0) PaddingValues(12.dp) else contentPadding ?: PaddingValues(12.dp),
        title = title,
        subtitle = subtitle,
        icon = icon,
        iconTint = Color(iconTint.toULong()),
        selected = selected,
        onClick = { onClick?.invoke() },
    )
}

fun QuickActionTileContent(
    modifier: Modifier?,
    contentPadding: PaddingValues?,
    selected: Boolean,
    title: String?,
    subtitle: String?,
    icon: Painter?,
    iconTint: Long,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) = app.compose.composeWith(composer) {
    // Only bit 0 is read here. Padding comes from the argument, or 12 dp when it is null, and a
    // null title becomes an empty string.
    QuickActionTileContent(
        modifier = if (defaults and 1 != 0) Modifier else modifier ?: Modifier,
        contentPadding = contentPadding ?: PaddingValues(12.dp),
        selected = selected,
        title = title.orEmpty(),
        subtitle = subtitle,
        icon = icon,
        iconTint = Color(iconTint.toULong()),
    )
}
