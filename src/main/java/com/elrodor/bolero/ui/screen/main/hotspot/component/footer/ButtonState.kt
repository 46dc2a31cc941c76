/*
 * Describes one footer button: whether it appears, whether it reacts, and its click handler.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.footer

data class ButtonState(
    val show: Boolean,
    val enabled: Boolean,
    val onClick: () -> Unit
)
