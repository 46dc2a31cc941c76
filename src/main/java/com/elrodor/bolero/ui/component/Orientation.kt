package com.elrodor.bolero.ui.component

/**
 * Layout direction of a component.
 */
enum class Orientation {
    HORIZONTAL, VERTICAL
}
