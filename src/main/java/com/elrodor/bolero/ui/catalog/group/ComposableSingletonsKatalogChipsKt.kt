/*
 * Holds five ComposableLambda wrappers for the chips group, each with its own key and a block that
 * ignores its Composer and Int and emits nothing. They are created together on first access and
 * then shared.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the chips catalog group.
internal object `ComposableSingletons$KatalogChipsKt` {
    @Suppress("ktlint")
    @JvmField
    internal val chipsSample1: ComposableLambda =
        composableLambdaInstance(-1716672156, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val chipsSample2: ComposableLambda =
        composableLambdaInstance(-1452240563, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val chipsSample3: ComposableLambda =
        composableLambdaInstance(-372698516, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val chipsSample4: ComposableLambda =
        composableLambdaInstance(706843531, false) { _: Composer, _: Int -> }

    /**
     * No short getters exist here, so callers must read chipsSample1 to chipsSample5 by their full
     * names.
     */
    @Suppress("ktlint")
    @JvmField
    internal val chipsSample5: ComposableLambda =
        composableLambdaInstance(1786385578, false) { _: Composer, _: Int -> }
}
