package com.elrodor.bolero.ui.component.common.stamp

/**
 * Stamp colouring for light and dark backgrounds.
 */
enum class BoleroStampVersion {
    LIGHT, DARK
}
