package com.elrodor.bolero.ui.component.common.list

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * A clickable list row: an optional leading icon, the [headline] with an optional
 * [supportingText] under it, then an optional badge and trailing icon.
 *
 * [tint] colours the leading icon and [iconColor] the trailing one (theme icon tint when not
 * given); [textColor] colours the headline (theme primary text when not given). [elevation] is a
 * shadow in dp under the row. [shapeRes] is carried for the callers that pass it; every caller
 * passes 0 and the row has no other shape. A long press runs [onLongClick] when given.
 */
@OptIn(ExperimentalFoundationApi::class)
@JvmName("BoleroListItem")
@Composable
fun BoleroListItem(
    modifier: Modifier = Modifier,
    headline: String,
    supportingText: String? = null,
    @DrawableRes leadingIconRes: Int? = null,
    @DrawableRes trailingIconRes: Int? = null,
    @DrawableRes badgeRes: Int? = null,
    tint: Color? = null,
    textColor: Color = Color.Unspecified,
    iconColor: Color = Color.Unspecified,
    elevation: Int = 0,
    @Suppress("UNUSED_PARAMETER") shapeRes: Int = 0,
    onLongClick: (() -> Unit)? = null,
    onClick: () -> Unit,
) {
    val iconTint = BoleroTheme.colors.iconTint
    Row(
        modifier = modifier
            .fillMaxWidth()
            .shadow(elevation = elevation.dp, shape = RectangleShape)
            .combinedClickable(role = Role.Button, onLongClick = onLongClick, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (leadingIconRes != null) {
            Icon(
                painter = painterResource(leadingIconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = tint ?: iconTint,
            )
        }
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                text = headline,
                style = BoleroTheme.typography.body.let {
                    if (textColor != Color.Unspecified) it.copy(color = textColor) else it
                },
            )
            if (supportingText != null) {
                Text(text = supportingText, style = BoleroTheme.typography.SecondaryText)
            }
        }
        if (badgeRes != null) {
            Icon(
                painter = painterResource(badgeRes),
                contentDescription = null,
                modifier = Modifier.size(16.dp),
                tint = Color.Unspecified,
            )
        }
        if (trailingIconRes != null) {
            Icon(
                painter = painterResource(trailingIconRes),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = if (iconColor != Color.Unspecified) iconColor else iconTint,
            )
        }
    }
}

/** A row with a [title] and leading icon on a [backgroundColor], the icon in [iconColor]. */
@Composable
fun BoleroListItem(
    modifier: Modifier = Modifier,
    title: String,
    @DrawableRes leadingIcon: Int? = null,
    backgroundColor: Color = BoleroTheme.colors.surface,
    iconColor: Color? = null,
    onClick: () -> Unit,
) {
    BoleroListItem(
        modifier = modifier.background(backgroundColor),
        headline = title,
        leadingIconRes = leadingIcon,
        tint = iconColor,
        onClick = onClick,
    )
}

/**
 * A row with a [label], a leading icon in [iconColor] and a trailing icon announced with
 * [trailingIconContentDescription].
 */
@Composable
fun BoleroListItem(
    modifier: Modifier = Modifier,
    label: String,
    @DrawableRes iconResource: Int? = null,
    @DrawableRes trailingIconResource: Int? = null,
    @StringRes trailingIconContentDescription: Int? = null,
    iconColor: Color? = null,
    onClick: () -> Unit,
) {
    val iconTint = iconColor ?: BoleroTheme.colors.iconTint
    Row(
        modifier = modifier
            .fillMaxWidth()
            .combinedClickable(role = Role.Button, onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        if (iconResource != null) {
            Icon(
                painter = painterResource(iconResource),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = iconTint,
            )
        }
        Text(modifier = Modifier.weight(1f), text = label, style = BoleroTheme.typography.body)
        if (trailingIconResource != null) {
            Icon(
                painter = painterResource(trailingIconResource),
                contentDescription = trailingIconContentDescription?.let { stringResource(it) },
                modifier = Modifier.size(24.dp),
                tint = iconTint,
            )
        }
    }
}
