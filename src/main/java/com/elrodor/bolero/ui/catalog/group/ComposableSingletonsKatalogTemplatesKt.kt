/*
 * Holds twelve template samples, each a ComposableLambda around a block that ignores its Composer
 * and Int and emits nothing. All are created in order on first access of the object and then
 * shared, and none has a short getter.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the templates catalog group.
internal object `ComposableSingletons$KatalogTemplatesKt` {
    /**
     * The arguments are group key, tracked flag and block. Invoking the wrapper opens and closes a
     * restart group under that key even though the block draws nothing.
     */
    @Suppress("ktlint")
    @JvmField
    internal val templatesSample1: ComposableLambda =
        composableLambdaInstance(1543030606, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val templatesSample2: ComposableLambda =
        composableLambdaInstance(-605370225, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val templatesSample3: ComposableLambda =
        composableLambdaInstance(1541196240, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val templatesSample4: ComposableLambda =
        composableLambdaInstance(-246361161, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val templatesSample5: ComposableLambda =
        composableLambdaInstance(1019709624, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val templatesSample6: ComposableLambda =
        composableLambdaInstance(-2009186887, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val templatesSample7: ComposableLambda =
        composableLambdaInstance(-907950634, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val templatesSample8: ComposableLambda =
        composableLambdaInstance(358120151, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val templatesSample9: ComposableLambda =
        composableLambdaInstance(1624190936, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val templatesSample10: ComposableLambda =
        composableLambdaInstance(-1569540107, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val templatesSample11: ComposableLambda =
        composableLambdaInstance(-303469322, false) { _: Composer, _: Int -> }

    /**
     * Reading templatesSample12 alone still builds all twelve wrappers, since the object
     * initialises every field together.
     */
    @Suppress("ktlint")
    @JvmField
    internal val templatesSample12: ComposableLambda =
        composableLambdaInstance(962601463, false) { _: Composer, _: Int -> }
}
