/*
 * Holds nine ComposableLambda wrappers, one per badge preview object from app.preview, each built
 * once when the object is first touched and then shared by every reader. The single-letter getters
 * b through j read these fields, so callers reach the same instances under either name.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the badges catalog group.
internal object `ComposableSingletons$KatalogBadgesKt` {
    /**
     * composableLambdaInstance takes a group key, a tracked flag and a block. When the wrapper is
     * invoked, the key becomes its restart group key, and false means it does not record the
     * scopes that call it.
     */
    @Suppress("ktlint")
    @JvmField
    internal val badgesSample1: ComposableLambda =
        composableLambdaInstance(-1609811320, false, app.preview.SmallBadgePreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val badgesSample2: ComposableLambda =
        composableLambdaInstance(-894120911, false, app.preview.NormalBadgePreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val badgesSample3: ComposableLambda =
        composableLambdaInstance(1458667920, false, app.preview.LabeledBadgePreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val badgesSample4: ComposableLambda =
        composableLambdaInstance(-483510545, false, app.preview.BadgeNormal812Preview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val badgesSample5: ComposableLambda =
        composableLambdaInstance(1869278286, false, app.preview.BadgeNormalIconPreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val badgesSample6: ComposableLambda =
        composableLambdaInstance(-72900179, false, app.preview.BadgeLargePreview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val badgesSample7: ComposableLambda =
        composableLambdaInstance(-2015078644, false, app.preview.BadgeLarge8Preview.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val badgesSample8: ComposableLambda =
        composableLambdaInstance(337710187, false, app.preview.BadgeLarge812Preview.INSTANCE)

    /**
     * The block is cast to a function only when the wrapper is invoked, so a preview object of
     * another arity fails at that point, not while this field is built.
     */
    @Suppress("ktlint")
    @JvmField
    internal val badgesSample9: ComposableLambda =
        composableLambdaInstance(-1604468278, false, app.preview.BadgePreview.INSTANCE)

    // The short names the group builders use: letter n of the alphabet is sample n - 1 (b is sample 1).
    internal val b: ComposableLambda get() = badgesSample1
    internal val c: ComposableLambda get() = badgesSample2
    internal val d: ComposableLambda get() = badgesSample3
    internal val e: ComposableLambda get() = badgesSample4
    internal val f: ComposableLambda get() = badgesSample5
    internal val g: ComposableLambda get() = badgesSample6
    internal val h: ComposableLambda get() = badgesSample7
    internal val i: ComposableLambda get() = badgesSample8
    /**
     * These getters have no backing field, so each read returns whatever badgesSample9 holds at
     * that moment and builds no new wrapper.
     */
    internal val j: ComposableLambda get() = badgesSample9
}
