/*
 * Turns on edge-to-edge drawing with a white navigation bar and a transparent status bar in both
 * branches. The dark flag only switches the status bar between SystemBarStyle.dark and
 * SystemBarStyle.light, which changes how its icons contrast with the content behind them.
 */
package com.elrodor.bolero.ui.ext

import android.graphics.Color
import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge

fun ComponentActivity.setEdgeToEdge(dark: Boolean) {
    if (dark)
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.light(
                Color.WHITE,
                Color.WHITE,
            ),
            statusBarStyle = SystemBarStyle.dark(
                Color.TRANSPARENT
            )
        )
    else {
        enableEdgeToEdge(
            navigationBarStyle = SystemBarStyle.light(
                Color.WHITE,
                Color.WHITE
            ),
            statusBarStyle = SystemBarStyle.light(
                Color.TRANSPARENT,
                Color.TRANSPARENT,
            )
        )
    }
}
