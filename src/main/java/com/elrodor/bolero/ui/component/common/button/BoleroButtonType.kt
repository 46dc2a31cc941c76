package com.elrodor.bolero.ui.component.common.button

/**
 * Visual weight of a button.
 */
enum class BoleroButtonType {
    PRIMARY, SECONDARY, TERTIARY
}
