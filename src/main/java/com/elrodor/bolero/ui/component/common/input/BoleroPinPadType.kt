package com.elrodor.bolero.ui.component.common.input

/**
 * Pin pad colouring for light or dark backgrounds.
 */
enum class BoleroPinPadType {
    LIGHT, DARK
}
