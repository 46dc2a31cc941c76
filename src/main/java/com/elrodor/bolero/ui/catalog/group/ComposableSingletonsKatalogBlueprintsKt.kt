/*
 * Builds twenty-one ComposableLambda wrappers for the blueprints group. The first wraps a preview
 * object, and the other twenty wrap blocks that ignore their Composer and Int arguments and draw
 * nothing. All are created in declaration order on first access of the object. Twelve short
 * getters expose samples 1, 2 and 3 and then every odd sample up to 21, so the even samples from 4
 * to 20 are reachable only by their full names.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the blueprints catalog group.
internal object `ComposableSingletons$KatalogBlueprintsKt` {
    /**
     * The preview object is passed as the block as is. It is called through the wrapper's
     * two-argument invoke, which casts it to a function taking a Composer and an Int.
     */
    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample1: ComposableLambda =
        composableLambdaInstance(633008232, false, app.preview.FinancialAssetItemPreview.INSTANCE)

    /**
     * From here on, each block is a lambda with no captures that ignores both parameters, so
     * calling the wrapper opens and closes a restart group under its key and emits no UI.
     */
    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample2: ComposableLambda =
        composableLambdaInstance(208478104, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample3: ComposableLambda =
        composableLambdaInstance(370318337, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample4: ComposableLambda =
        composableLambdaInstance(-1485577098, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample5: ComposableLambda =
        composableLambdaInstance(-816649151, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample6: ComposableLambda =
        composableLambdaInstance(1498329439, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample7: ComposableLambda =
        composableLambdaInstance(92992106, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample8: ComposableLambda =
        composableLambdaInstance(-542345666, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample9: ComposableLambda =
        composableLambdaInstance(-1947682999, false) { _: Composer, _: Int -> }

    /**
     * No two samples in this object share a key, so each wrapper gets its own group key when it is
     * placed in the composition.
     */
    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample10: ComposableLambda =
        composableLambdaInstance(1711946525, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample11: ComposableLambda =
        composableLambdaInstance(306609192, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample12: ComposableLambda =
        composableLambdaInstance(-328728580, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample13: ComposableLambda =
        composableLambdaInstance(-1734065913, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample14: ComposableLambda =
        composableLambdaInstance(1925563611, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample15: ComposableLambda =
        composableLambdaInstance(520226278, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample16: ComposableLambda =
        composableLambdaInstance(-115111494, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample17: ComposableLambda =
        composableLambdaInstance(-1520448827, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample18: ComposableLambda =
        composableLambdaInstance(2139180697, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample19: ComposableLambda =
        composableLambdaInstance(733843364, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample20: ComposableLambda =
        composableLambdaInstance(98505592, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val blueprintsSample21: ComposableLambda =
        composableLambdaInstance(-1306831741, false) { _: Composer, _: Int -> }

    // The short names the group builders use: letter n of the alphabet is sample n - 1 (b is sample 1).
    internal val b: ComposableLambda get() = blueprintsSample1
    internal val c: ComposableLambda get() = blueprintsSample2
    internal val d: ComposableLambda get() = blueprintsSample3
    /**
     * The letter e is skipped, so blueprintsSample4 has no short name; the same gap repeats for g,
     * i, k, m, o, q, s and u.
     */
    internal val f: ComposableLambda get() = blueprintsSample5
    internal val h: ComposableLambda get() = blueprintsSample7
    internal val j: ComposableLambda get() = blueprintsSample9
    internal val l: ComposableLambda get() = blueprintsSample11
    internal val n: ComposableLambda get() = blueprintsSample13
    internal val p: ComposableLambda get() = blueprintsSample15
    /**
     * r_2 and v_2 keep the letter rule for the part before the underscore: r is the 18th letter
     * and maps to sample 17, and v, the 22nd, maps to sample 21.
     */
    internal val r_2: ComposableLambda get() = blueprintsSample17
    internal val t: ComposableLambda get() = blueprintsSample19
    internal val v_2: ComposableLambda get() = blueprintsSample21
}
