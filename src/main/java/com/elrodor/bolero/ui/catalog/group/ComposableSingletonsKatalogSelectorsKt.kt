/*
 * Holds twenty-five selector samples, each a ComposableLambda around a block that ignores its
 * Composer and Int and emits nothing. All are created in declaration order the first time any of
 * them is read, after which the same instances are handed to every caller. No short getters are
 * declared, so every sample is named in full.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the selectors catalog group.
internal object `ComposableSingletons$KatalogSelectorsKt` {
    /**
     * The arguments are a group key, the tracked flag and the block. When invoked, the wrapper
     * opens a restart group under the key, runs the block, and closes the group.
     */
    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample1: ComposableLambda =
        composableLambdaInstance(-344640447, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample2: ComposableLambda =
        composableLambdaInstance(658561525, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample3: ComposableLambda =
        composableLambdaInstance(2100617528, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample4: ComposableLambda =
        composableLambdaInstance(-189928980, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample5: ComposableLambda =
        composableLambdaInstance(-1245860039, false) { _: Composer, _: Int -> }

    /**
     * Kotlin code reads a selector sample through the object instance, while Java sees the same
     * value as a static field.
     */
    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample6: ComposableLambda =
        composableLambdaInstance(758560749, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample7: ComposableLambda =
        composableLambdaInstance(-297370310, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample8: ComposableLambda =
        composableLambdaInstance(1707050478, false) { _: Composer, _: Int -> }

    /**
     * With tracked false, replacing this wrapper's block would not on its own mark its calling
     * scopes for recomposition.
     */
    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample9: ComposableLambda =
        composableLambdaInstance(651119419, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample10: ComposableLambda =
        composableLambdaInstance(-1639427089, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample11: ComposableLambda =
        composableLambdaInstance(-1709187998, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample12: ComposableLambda =
        composableLambdaInstance(-464215432, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample13: ComposableLambda =
        composableLambdaInstance(-2078325159, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample14: ComposableLambda =
        composableLambdaInstance(339402479, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample15: ComposableLambda =
        composableLambdaInstance(-1885393958, false) { _: Composer, _: Int -> }

    /**
     * No two selector samples share a key, so each wrapper, when invoked, opens a group under its
     * own key.
     */
    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample16: ComposableLambda =
        composableLambdaInstance(532333680, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample17: ComposableLambda =
        composableLambdaInstance(725264881, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample18: ComposableLambda =
        composableLambdaInstance(1303136161, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample19: ComposableLambda =
        composableLambdaInstance(-1065500442, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample20: ComposableLambda =
        composableLambdaInstance(-223074664, false) { _: Composer, _: Int -> }

    /**
     * Invoking one of these wrappers emits no layout node, because its block returns at once
     * without touching the Composer.
     */
    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample21: ComposableLambda =
        composableLambdaInstance(-150183267, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample22: ComposableLambda =
        composableLambdaInstance(2137686233, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample23: ComposableLambda =
        composableLambdaInstance(-2084389666, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample24: ComposableLambda =
        composableLambdaInstance(-99760586, false) { _: Composer, _: Int -> }

    /**
     * selectorsSample25 is the last field, so the object's initialiser finishes only once all
     * twenty-five wrappers exist.
     */
    @Suppress("ktlint")
    @JvmField
    internal val selectorsSample25: ComposableLambda =
        composableLambdaInstance(369476228, false) { _: Composer, _: Int -> }
}
