/*
 * Holds ten samples for the groups catalog group, made once when the object is first read. Samples
 * 3 to 6 wrap price difference preview objects, and the rest wrap blocks that ignore their
 * arguments and emit nothing.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the groups catalog group.
internal object `ComposableSingletons$KatalogGroupsKt` {
    /**
     * The argument order is key, tracked flag, block; false here means the wrapper does not record
     * which scopes invoke it.
     */
    @Suppress("ktlint")
    @JvmField
    internal val groupsSample1: ComposableLambda =
        composableLambdaInstance(-1852672960, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val groupsSample2: ComposableLambda =
        composableLambdaInstance(-1136982551, false) { _: Composer, _: Int -> }

    /**
     * Samples 3 to 6 hand a shared preview object to the wrapper, which casts it to a
     * Composer-and-Int function only when invoked.
     */
    @Suppress("ktlint")
    @JvmField
    internal val groupsSample3: ComposableLambda =
        composableLambdaInstance(1215806280, false, app.preview.PriceDifferencePreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val groupsSample4: ComposableLambda =
        composableLambdaInstance(-726372185, false, app.preview.PriceDifferenceAltPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val groupsSample5: ComposableLambda =
        composableLambdaInstance(1626416646, false, app.preview.PriceDifferenceSinglePreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val groupsSample6: ComposableLambda =
        composableLambdaInstance(-315761819, false, app.preview.PriceDifferenceWidePreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val groupsSample7: ComposableLambda =
        composableLambdaInstance(1876574703, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val groupsSample8: ComposableLambda =
        composableLambdaInstance(2037027012, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val groupsSample9: ComposableLambda =
        composableLambdaInstance(-1866716959, false) { _: Composer, _: Int -> }

    /**
     * No short getters follow, so groupsSample10 is reachable only by its full name.
     */
    @Suppress("ktlint")
    @JvmField
    internal val groupsSample10: ComposableLambda =
        composableLambdaInstance(94848547, false) { _: Composer, _: Int -> }
}
