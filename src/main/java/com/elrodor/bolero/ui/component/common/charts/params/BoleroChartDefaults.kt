package com.elrodor.bolero.ui.component.common.charts.params

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/** The theme's chart colours ([BoleroChartColors.Companion.defaultColors]) for Kotlin callers. */
@Composable
fun defaultChartColors(): BoleroChartColors =
    // Mask bit 0: the indicator label colour also comes from the theme.
    BoleroChartColors.Companion.defaultColors(0L, currentComposer, 1)
