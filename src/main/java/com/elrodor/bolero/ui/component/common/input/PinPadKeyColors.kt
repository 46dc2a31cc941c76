package com.elrodor.bolero.ui.component.common.input

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

/**
 * The colours of the pin pad keys and of its confirm key, in their normal, pressed and disabled
 * states. BoleroPinPad picks one set per BoleroPinPadType.
 */
@Immutable
data class PinPadKeyColors(
    val keyContainerColor: Color,
    val keyTextColor: Color,
    val keyBorderColor: Color,
    val keyDisabledContainerColor: Color,
    val keyDisabledTextColor: Color,
    val keyPressedContainerColor: Color,
    val keyPressedTextColor: Color,
    val confirmContainerColor: Color,
    val confirmPressedContainerColor: Color,
    val confirmDisabledContainerColor: Color,
    val confirmTextColor: Color,
)
