/*
 * Holds twenty component samples, built once in declaration order when the object is first used.
 * Samples 7 to 9 and 16 to 19 wrap app.preview objects, and the other thirteen wrap blocks that
 * ignore their arguments and draw nothing. No short getters are declared, so each sample is read
 * through its full field name.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the components catalog group.
internal object `ComposableSingletons$KatalogComponentsKt` {
    /**
     * The arguments are key, tracked flag and block, in that order. The key names the restart
     * group the wrapper opens when invoked, and tracked false keeps it from recording the scopes
     * of its callers.
     */
    @Suppress("ktlint")
    @JvmField
    internal val componentsSample1: ComposableLambda =
        composableLambdaInstance(2016032316, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample2: ComposableLambda =
        composableLambdaInstance(517934821, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample3: ComposableLambda =
        composableLambdaInstance(670617308, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample4: ComposableLambda =
        composableLambdaInstance(385611076, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample5: ComposableLambda =
        composableLambdaInstance(1591502188, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample6: ComposableLambda =
        composableLambdaInstance(1753342421, false) { _: Composer, _: Int -> }

    /**
     * Samples 7, 8 and 9 pass three article item previews as blocks; the wrapper casts each to a
     * two-argument function only when it is invoked.
     */
    @Suppress("ktlint")
    @JvmField
    internal val componentsSample7: ComposableLambda =
        composableLambdaInstance(566374933, false, app.preview.ArticleItemPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample8: ComposableLambda =
        composableLambdaInstance(1476016190, false, app.preview.ArticleItemPreviewOneDay.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample9: ComposableLambda =
        composableLambdaInstance(-564658915, false, app.preview.ArticleItemPreviewThreeDays.INSTANCE)

    /**
     * Samples 10 to 15 return to empty blocks; calling these wrappers opens and closes a group
     * under their key without emitting any node.
     */
    @Suppress("ktlint")
    @JvmField
    internal val componentsSample10: ComposableLambda =
        composableLambdaInstance(434051188, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample11: ComposableLambda =
        composableLambdaInstance(1343692445, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample12: ComposableLambda =
        composableLambdaInstance(1663641653, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample13: ComposableLambda =
        composableLambdaInstance(301727443, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample14: ComposableLambda =
        composableLambdaInstance(45899230, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample15: ComposableLambda =
        composableLambdaInstance(1211368700, false) { _: Composer, _: Int -> }

    /**
     * Samples 16 to 19 pass empty state previews; each wrapper holds a reference to its shared
     * object rather than a copy of it.
     */
    @Suppress("ktlint")
    @JvmField
    internal val componentsSample16: ComposableLambda =
        composableLambdaInstance(169403698, false, app.preview.StartSearchEmptyStatePreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample17: ComposableLambda =
        composableLambdaInstance(1079044955, false, app.preview.CondensedEmptyStatePreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample18: ComposableLambda =
        composableLambdaInstance(-961630150, false, app.preview.DefaultEmptyStatePreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val componentsSample19: ComposableLambda =
        composableLambdaInstance(1292662041, false, app.preview.EmptyStateReloadPreview.INSTANCE)

    /**
     * The last sample returns to an empty block, so the object ends with thirteen empty and seven
     * preview-backed wrappers.
     */
    @Suppress("ktlint")
    @JvmField
    internal val componentsSample20: ComposableLambda =
        composableLambdaInstance(-748013064, false) { _: Composer, _: Int -> }
}
