package com.elrodor.bolero.ui.component.common.avatar

/**
 * Avatar clip: a circle or a square with rounded corners.
 */
enum class AvatarShape {
    CIRCLE, SQUARED
}
