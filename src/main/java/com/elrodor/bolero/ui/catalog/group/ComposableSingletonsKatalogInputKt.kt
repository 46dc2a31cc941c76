/*
 * Holds sixteen input samples, each a ComposableLambda around a block that ignores its Composer
 * and Int and emits nothing. They are built in declaration order on first access of the object and
 * shared by every reader, and none has a short getter.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the input catalog group.
internal object `ComposableSingletons$KatalogInputKt` {
    /**
     * The first argument is the restart group key opened on each invoke. The second, false, stops
     * the wrapper from recording the scopes that call it.
     */
    @Suppress("ktlint")
    @JvmField
    internal val inputSample1: ComposableLambda =
        composableLambdaInstance(2113781188, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val inputSample2: ComposableLambda =
        composableLambdaInstance(-1916754515, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val inputSample3: ComposableLambda =
        composableLambdaInstance(-837212468, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val inputSample4: ComposableLambda =
        composableLambdaInstance(242329579, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val inputSample5: ComposableLambda =
        composableLambdaInstance(1321871626, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val inputSample6: ComposableLambda =
        composableLambdaInstance(-1893553623, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val inputSample7: ComposableLambda =
        composableLambdaInstance(-814011576, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val inputSample8: ComposableLambda =
        composableLambdaInstance(265530471, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val inputSample9: ComposableLambda =
        composableLambdaInstance(1345072518, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val inputSample10: ComposableLambda =
        composableLambdaInstance(-1870352731, false) { _: Composer, _: Int -> }

    /**
     * Each empty block captures nothing, so building the wrapper stores no per-sample data beyond
     * the key and the block.
     */
    @Suppress("ktlint")
    @JvmField
    internal val inputSample11: ComposableLambda =
        composableLambdaInstance(-977681579, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val inputSample12: ComposableLambda =
        composableLambdaInstance(101860468, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val inputSample13: ComposableLambda =
        composableLambdaInstance(-1684526860, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val inputSample14: ComposableLambda =
        composableLambdaInstance(2018600093, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val inputSample15: ComposableLambda =
        composableLambdaInstance(981483516, false) { _: Composer, _: Int -> }

    /**
     * inputSample16 is the last field. The object's initialiser completes only after this wrapper
     * is built, so reading any input sample first builds all sixteen.
     */
    @Suppress("ktlint")
    @JvmField
    internal val inputSample16: ComposableLambda =
        composableLambdaInstance(-55633061, false) { _: Composer, _: Int -> }
}
