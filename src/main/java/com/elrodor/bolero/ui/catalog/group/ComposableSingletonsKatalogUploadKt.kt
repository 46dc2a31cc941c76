package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the upload catalog group.
internal object `ComposableSingletons$KatalogUploadKt` {
    /**
     * The three upload samples are created with this object on first access and shared; each body
     * ignores its arguments and emits nothing.
     */
    @Suppress("ktlint")
    @JvmField
    internal val uploadSample1: ComposableLambda =
        composableLambdaInstance(-992551514, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val uploadSample2: ComposableLambda =
        composableLambdaInstance(-276861105, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val uploadSample3: ComposableLambda =
        composableLambdaInstance(2075927726, false) { _: Composer, _: Int -> }

    // The short names the group builders use: letter n of the alphabet is sample n - 1 (b is sample 1).
    internal val b: ComposableLambda get() = uploadSample1
    internal val c: ComposableLambda get() = uploadSample2
    internal val d: ComposableLambda get() = uploadSample3
}
