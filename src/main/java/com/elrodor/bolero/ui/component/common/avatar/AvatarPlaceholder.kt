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
