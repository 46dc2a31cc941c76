package com.elrodor.bolero.ui.screen.main.settings.sqm

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroDimensions

/** The bottom padding that keeps the page parts clear of the floating button. */
internal val BoleroDimensions.bottom: Dp
    get() = contentPaddingWithFab.dp
