/*
 * Formats RGB as lowercase #rrggbb without alpha; channel 1.0 becomes ff.
 */
package com.elrodor.bolero.util.ext

import androidx.compose.ui.graphics.Color

fun Color.toHexString(): String {
    return String.format(
        "#%02x%02x%02x", (this.red * 255).toInt(), (this.green * 255).toInt(), (this.blue * 255).toInt()
    )
}
