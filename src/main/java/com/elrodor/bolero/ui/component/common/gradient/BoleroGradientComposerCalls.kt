package com.elrodor.bolero.ui.component.common.gradient

import androidx.compose.runtime.Composer

// The gradients in the form that code holding the composer itself calls them (the decompiled
// modifier lambdas): the same gradients as primaryGradient() and secondaryGradient().

fun primaryGradient(@Suppress("UNUSED_PARAMETER") composer: Composer): LinearGradient =
    LinearGradient(primaryGradientColors, listOf(0.1192f, 0.8674f), 31.3f)

fun secondaryGradient(@Suppress("UNUSED_PARAMETER") composer: Composer): LinearGradient =
    LinearGradient(secondaryGradientColors, listOf(0.1192f, 0.8674f), 17.99f)
