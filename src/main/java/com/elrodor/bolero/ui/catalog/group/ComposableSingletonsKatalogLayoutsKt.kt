/*
 * Holds eight layout samples, each a ComposableLambda around a block that ignores its Composer and
 * Int and draws nothing. They are created together on first access of the object, and there are no
 * short getters.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the layouts catalog group.
internal object `ComposableSingletons$KatalogLayoutsKt` {
    /**
     * The parameters are key, tracked flag and block. The key is what the wrapper passes to
     * startRestartGroup when invoked, and tracked false skips recording the calling scopes.
     */
    @Suppress("ktlint")
    @JvmField
    internal val layoutsSample1: ComposableLambda =
        composableLambdaInstance(1128084628, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val layoutsSample2: ComposableLambda =
        composableLambdaInstance(22082573, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val layoutsSample3: ComposableLambda =
        composableLambdaInstance(1373892502, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val layoutsSample4: ComposableLambda =
        composableLambdaInstance(-1840098204, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val layoutsSample5: ComposableLambda =
        composableLambdaInstance(-690965507, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val layoutsSample6: ComposableLambda =
        composableLambdaInstance(1592949046, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val layoutsSample7: ComposableLambda =
        composableLambdaInstance(-692799873, false) { _: Composer, _: Int -> }

    /**
     * Touching any layout sample, even only this last one, builds all eight wrappers, since the
     * object initialises every field at once.
     */
    @Suppress("ktlint")
    @JvmField
    internal val layoutsSample8: ComposableLambda =
        composableLambdaInstance(-1256382515, false) { _: Composer, _: Int -> }
}
