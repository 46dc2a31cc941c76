/*
 * Holds twenty text samples, each a ComposableLambda around a block that ignores its Composer and
 * Int and draws nothing, built in declaration order on first access of the object. Eleven
 * single-letter getters, b through l, cover samples 1 to 11, and samples 12 to 20 are read only by
 * their full names. The getters have no backing fields and return the stored wrapper, so both
 * names reach one instance.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the text catalog group.
internal object `ComposableSingletons$KatalogTextKt` {
    /**
     * The arguments are key, tracked flag and block. The key is used as the restart group key
     * whenever the wrapper is invoked, and tracked false means the wrapper does not record calling
     * scopes.
     */
    @Suppress("ktlint")
    @JvmField
    internal val textSample1: ComposableLambda =
        composableLambdaInstance(-1470146478, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample2: ComposableLambda =
        composableLambdaInstance(-666528567, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample3: ComposableLambda =
        composableLambdaInstance(-473597366, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample4: ComposableLambda =
        composableLambdaInstance(-280666165, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample5: ComposableLambda =
        composableLambdaInstance(-87734964, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample6: ComposableLambda =
        composableLambdaInstance(105196237, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample7: ComposableLambda =
        composableLambdaInstance(298127438, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample8: ComposableLambda =
        composableLambdaInstance(491058639, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample9: ComposableLambda =
        composableLambdaInstance(683989840, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample10: ComposableLambda =
        composableLambdaInstance(876921041, false) { _: Composer, _: Int -> }

    /**
     * textSample11 is the last sample with a short name, l, since l is the 12th letter of the
     * alphabet.
     */
    @Suppress("ktlint")
    @JvmField
    internal val textSample11: ComposableLambda =
        composableLambdaInstance(1190977057, false) { _: Composer, _: Int -> }

    /**
     * From textSample12 on there are no letter getters, so these nine samples are reachable only
     * through their fields.
     */
    @Suppress("ktlint")
    @JvmField
    internal val textSample12: ComposableLambda =
        composableLambdaInstance(-1441446583, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample13: ComposableLambda =
        composableLambdaInstance(-1177014990, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample14: ComposableLambda =
        composableLambdaInstance(-97472943, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample15: ComposableLambda =
        composableLambdaInstance(982069104, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample16: ComposableLambda =
        composableLambdaInstance(-1086089090, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample17: ComposableLambda =
        composableLambdaInstance(-370398681, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample18: ComposableLambda =
        composableLambdaInstance(1982390150, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val textSample19: ComposableLambda =
        composableLambdaInstance(40211685, false) { _: Composer, _: Int -> }

    /**
     * textSample20 closes the list. Because every field is set in one initialiser, reading any
     * text sample builds all twenty wrappers.
     */
    @Suppress("ktlint")
    @JvmField
    internal val textSample20: ComposableLambda =
        composableLambdaInstance(-1901966780, false) { _: Composer, _: Int -> }

    // The short names the group builders use: letter n of the alphabet is sample n - 1 (b is sample 1).
    internal val b: ComposableLambda get() = textSample1
    /**
     * Each getter read returns the field's current value and creates nothing, so repeated reads of
     * c yield the same wrapper.
     */
    internal val c: ComposableLambda get() = textSample2
    internal val d: ComposableLambda get() = textSample3
    internal val e: ComposableLambda get() = textSample4
    internal val f: ComposableLambda get() = textSample5
    internal val g: ComposableLambda get() = textSample6
    internal val h: ComposableLambda get() = textSample7
    internal val i: ComposableLambda get() = textSample8
    internal val j: ComposableLambda get() = textSample9
    /**
     * k is the 11th letter, so it points to textSample10 by the rule above.
     */
    internal val k: ComposableLambda get() = textSample10
    internal val l: ComposableLambda get() = textSample11
}
