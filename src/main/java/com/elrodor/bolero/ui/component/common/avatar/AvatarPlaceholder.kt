package com.elrodor.bolero.ui.component.common.avatar

import androidx.annotation.DrawableRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** An avatar that shows only the placeholder picture [placeholderRes], in the default shape. */
@Composable
fun AvatarComponent(
    modifier: Modifier = Modifier,
    size: AvatarSize = AvatarSize.MEDIUM,
    @DrawableRes placeholderRes: Int,
) = AvatarComponent(modifier = modifier, size = size, icon = placeholderRes)

/**
 * A flag avatar: the [flagCode] drawable (a currency or country flag), [fallbackIcon] when there is
 * none. ([fallbackIcon] comes first so this form differs from the [iconResource] one.)
 */
@Composable
fun AvatarComponent(
    modifier: Modifier = Modifier,
    avatarSize: AvatarSize = AvatarSize.MEDIUM,
    @DrawableRes fallbackIcon: Int,
    @DrawableRes flagCode: Int?,
) = AvatarComponent(modifier = modifier, size = avatarSize, icon = flagCode ?: fallbackIcon)

/** An avatar of the [iconResource] drawable, the [error] drawable when there is none. */
@Composable
fun AvatarComponent(
    modifier: Modifier = Modifier,
    size: AvatarSize = AvatarSize.MEDIUM,
    @DrawableRes iconResource: Int?,
    @DrawableRes error: Int,
) = AvatarComponent(modifier = modifier, size = size, icon = iconResource ?: error)
