/*
 * Creates fifteen graph samples, in order, on first access. Samples 1 to 14 wrap blocks that
 * ignore their Composer and Int and draw nothing, and sample 15 wraps a heatmap preview object.
 * None of them has a short getter.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the graphs catalog group.
internal object `ComposableSingletons$KatalogGraphsKt` {
    /**
     * Each call passes a key, false for tracking and a block. On invoke, the key is handed to the
     * composer as the restart group key, so distinct keys keep these samples in separate groups.
     */
    @Suppress("ktlint")
    @JvmField
    internal val graphsSample1: ComposableLambda =
        composableLambdaInstance(522772846, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val graphsSample2: ComposableLambda =
        composableLambdaInstance(1238463255, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val graphsSample3: ComposableLambda =
        composableLambdaInstance(1070940318, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val graphsSample4: ComposableLambda =
        composableLambdaInstance(-751946233, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val graphsSample5: ComposableLambda =
        composableLambdaInstance(-988564058, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val graphsSample6: ComposableLambda =
        composableLambdaInstance(-1225181883, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val graphsSample7: ComposableLambda =
        composableLambdaInstance(-1461799708, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val graphsSample8: ComposableLambda =
        composableLambdaInstance(-253573561, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val graphsSample9: ComposableLambda =
        composableLambdaInstance(299107696, false) { _: Composer, _: Int -> }

    /**
     * Empty lambdas capture nothing, so one lambda object per sample is made and then reused by
     * its wrapper.
     */
    @Suppress("ktlint")
    @JvmField
    internal val graphsSample10: ComposableLambda =
        composableLambdaInstance(542644559, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val graphsSample11: ComposableLambda =
        composableLambdaInstance(786181422, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val graphsSample12: ComposableLambda =
        composableLambdaInstance(-703715210, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val graphsSample13: ComposableLambda =
        composableLambdaInstance(1649073621, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val graphsSample14: ComposableLambda =
        composableLambdaInstance(-293104844, false) { _: Composer, _: Int -> }

    /**
     * Only this sample has a preview object as its block. It must be callable with a Composer and
     * an Int, since the wrapper casts it to that shape when invoked.
     */
    @Suppress("ktlint")
    @JvmField
    internal val graphsSample15: ComposableLambda =
        composableLambdaInstance(2059683987, false, app.preview.PositionsHeatmapPreview.INSTANCE)
}
