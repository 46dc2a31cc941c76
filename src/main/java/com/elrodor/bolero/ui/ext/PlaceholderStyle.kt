package com.elrodor.bolero.ui.ext

/**
 * Placeholder shimmer colouring, default or inverse on dark backgrounds.
 */
enum class PlaceholderStyle {
    DEFAULT, INVERSE
}
