package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the sliders catalog group.
internal object `ComposableSingletons$KatalogSlidersKt` {
    /**
     * Both sliders samples are created on first access of this object and shared.
     */
    @Suppress("ktlint")
    @JvmField
    internal val slidersSample1: ComposableLambda =
        composableLambdaInstance(-1642998972, false, app.preview.RangeSliderPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val slidersSample2: ComposableLambda =
        composableLambdaInstance(-1059283283, false, app.preview.SliderPreview.INSTANCE)
}
