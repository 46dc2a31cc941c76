package com.elrodor.bolero.ui.component.common.avatar

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Avatar sizes: the outer dimension, the corner radius of the squared shape and the inset of an
 * icon from the edge.
 */
enum class AvatarSize(val dimension: Dp, val cornerRadius: Dp, val iconPadding: Dp) {
    SMALL(24.dp, 4.dp, 4.dp),
    MEDIUM(40.dp, 8.dp, 8.dp),
    LARGE(56.dp, 12.dp, 12.dp),
    BIG(64.dp, 12.dp, 14.dp),
    HUGE(80.dp, 16.dp, 16.dp)
}
