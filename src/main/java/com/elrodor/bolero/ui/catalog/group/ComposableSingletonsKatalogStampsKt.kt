/*
 * Holds sixteen stamp samples, each a ComposableLambda whose block is a preview object from
 * app.preview rather than an inline lambda. The object builds all sixteen in declaration order on
 * first access, and every reader then shares the same wrappers. There are no short getters.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the stamps catalog group.
internal object `ComposableSingletons$KatalogStampsKt` {
    /**
     * The arguments are key, tracked flag and block. The key becomes the restart group key on each
     * invoke, and false keeps the wrapper from recording the scopes that call it.
     */
    @Suppress("ktlint")
    @JvmField
    internal val stampsSample1: ComposableLambda =
        composableLambdaInstance(1828087703, false, app.preview.StampInformationalPreview.INSTANCE)

    /**
     * Each preview object is passed by reference, so the wrapper and app.preview share one
     * instance rather than a copy.
     */
    @Suppress("ktlint")
    @JvmField
    internal val stampsSample2: ComposableLambda =
        composableLambdaInstance(1435532494, false, app.preview.StampInformationalDarkPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val stampsSample3: ComposableLambda =
        composableLambdaInstance(541597583, false, app.preview.StampGreyLightPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val stampsSample4: ComposableLambda =
        composableLambdaInstance(-352337328, false, app.preview.StampGreyDarkPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val stampsSample5: ComposableLambda =
        composableLambdaInstance(-1246272239, false, app.preview.StampPositiveLightPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val stampsSample6: ComposableLambda =
        composableLambdaInstance(-2140207150, false, app.preview.StampPositiveDarkPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val stampsSample7: ComposableLambda =
        composableLambdaInstance(1260825235, false, app.preview.StampPositiveLightBekbPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val stampsSample8: ComposableLambda =
        composableLambdaInstance(366890324, false, app.preview.StampPositiveDarkBekbPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val stampsSample9: ComposableLambda =
        composableLambdaInstance(-527044587, false, app.preview.StampNegativeLightPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val stampsSample10: ComposableLambda =
        composableLambdaInstance(-1420979498, false, app.preview.StampNegativePreview.INSTANCE)

    /**
     * Samples 11 and 12 pass objects whose names end in Lambda rather than Preview; they are
     * handed to the wrapper in the same way as the rest.
     */
    @Suppress("ktlint")
    @JvmField
    internal val stampsSample11: ComposableLambda =
        composableLambdaInstance(482022438, false, app.preview.StampLightLambda.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val stampsSample12: ComposableLambda =
        composableLambdaInstance(-411912473, false, app.preview.StampDarkLambda.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val stampsSample13: ComposableLambda =
        composableLambdaInstance(-1305847384, false, app.preview.StampWarningLightPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val stampsSample14: ComposableLambda =
        composableLambdaInstance(2095185001, false, app.preview.StampWarningDarkPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val stampsSample15: ComposableLambda =
        composableLambdaInstance(1201250090, false, app.preview.StampWarningOutlinedPreview.INSTANCE)

    /**
     * The wrapper casts its block to a two-argument function only when invoked, so an object of
     * another arity fails when drawn rather than during initialisation.
     */
    @Suppress("ktlint")
    @JvmField
    internal val stampsSample16: ComposableLambda =
        composableLambdaInstance(307315179, false, app.preview.StampWarningOutlinedDarkPreview.INSTANCE)
}
