/*
 * Creates forty-three ComposableLambda wrappers for the buttons group, in declaration order, the
 * first time the object is used. Samples 1 to 27 wrap blocks that ignore their Composer and Int
 * and emit nothing, while samples 28 to 43 wrap preview objects from app.preview. Only samples 15
 * to 20 also have single-letter getters, p through u, and each getter returns the stored field
 * rather than building a new wrapper.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the buttons catalog group.
internal object `ComposableSingletons$KatalogButtonsKt` {
    /**
     * The arguments are the group key, the tracked flag and the block. The key is used as the
     * restart group key each time the wrapper is invoked inside a composition.
     */
    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample1: ComposableLambda =
        composableLambdaInstance(-1543680988, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample2: ComposableLambda =
        composableLambdaInstance(-959965299, false) { _: Composer, _: Int -> }

    /**
     * Tracked is false here as in every sample, so the wrapper keeps no record of the scopes that
     * invoke it, and swapping its block would not on its own mark them for recomposition.
     */
    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample3: ComposableLambda =
        composableLambdaInstance(917303596, false) { _: Composer, _: Int -> }

    /**
     * Empty blocks capture nothing, so each lambda object is made once and then held by its
     * wrapper.
     */
    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample4: ComposableLambda =
        composableLambdaInstance(-1500394805, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample5: ComposableLambda =
        composableLambdaInstance(376874090, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample6: ComposableLambda =
        composableLambdaInstance(-2040824311, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample7: ComposableLambda =
        composableLambdaInstance(-163555416, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample8: ComposableLambda =
        composableLambdaInstance(1713713479, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample9: ComposableLambda =
        composableLambdaInstance(-703984922, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample10: ComposableLambda =
        composableLambdaInstance(1173283973, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample11: ComposableLambda =
        composableLambdaInstance(-64347851, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample12: ComposableLambda =
        composableLambdaInstance(1812921044, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample13: ComposableLambda =
        composableLambdaInstance(-604777357, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample14: ComposableLambda =
        composableLambdaInstance(1272491538, false) { _: Composer, _: Int -> }

    /**
     * buttonsSample15 is the first sample with a short name; p points to it because p is the 16th
     * letter.
     */
    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample15: ComposableLambda =
        composableLambdaInstance(374705531, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample16: ComposableLambda =
        composableLambdaInstance(1086271730, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample17: ComposableLambda =
        composableLambdaInstance(1008281459, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample18: ComposableLambda =
        composableLambdaInstance(930291188, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample19: ComposableLambda =
        composableLambdaInstance(852300917, false) { _: Composer, _: Int -> }

    /**
     * buttonsSample20 ends the lettered range at u; samples 21 and above are reached only by their
     * full names.
     */
    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample20: ComposableLambda =
        composableLambdaInstance(774310646, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample21: ComposableLambda =
        composableLambdaInstance(-901999310, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample22: ComposableLambda =
        composableLambdaInstance(-186308901, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample23: ComposableLambda =
        composableLambdaInstance(-1156300964, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample24: ComposableLambda =
        composableLambdaInstance(-1548856173, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample25: ComposableLambda =
        composableLambdaInstance(1852176212, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample26: ComposableLambda =
        composableLambdaInstance(958241301, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample27: ComposableLambda =
        composableLambdaInstance(64306390, false) { _: Composer, _: Int -> }

    /**
     * From this sample on, the block is a shared object, so every wrapper from 28 to 43 calls code
     * defined in app.preview rather than an inline lambda.
     */
    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample28: ComposableLambda =
        composableLambdaInstance(633333098, false, app.preview.PrimaryTextFabSample.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample29: ComposableLambda =
        composableLambdaInstance(897764691, false, app.preview.PrimaryTextFabWithLabelSample.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample30: ComposableLambda =
        composableLambdaInstance(1977306738, false, app.preview.PrimaryTextFabSampleLarge.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample31: ComposableLambda =
        composableLambdaInstance(-1238118511, false, app.preview.PrimaryTextFabWithLabelSampleLarge.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample32: ComposableLambda =
        composableLambdaInstance(-158576464, false, app.preview.SecondaryTextFabSample.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample33: ComposableLambda =
        composableLambdaInstance(920965583, false, app.preview.SecondaryTextFabWithLabelSample.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample34: ComposableLambda =
        composableLambdaInstance(2000507630, false, app.preview.SecondaryTextFabSampleLarge.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample35: ComposableLambda =
        composableLambdaInstance(-1214917619, false, app.preview.SecondaryTextFabWithLabelSampleLarge.INSTANCE)

    /**
     * Samples 36 and 37 pass the icon-and-text previews. Each object is passed by reference, so
     * the wrapper holds the object itself, not a copy.
     */
    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample36: ComposableLambda =
        composableLambdaInstance(-135375572, false, app.preview.PrimaryIconTextFabSample.INSTANCE)

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample37: ComposableLambda =
        composableLambdaInstance(944166475, false, app.preview.PrimaryIconTextFabSampleLarge.INSTANCE)

    /**
     * Samples 38 to 43 read the object through a lowercase instance member rather than INSTANCE;
     * the result is still passed as the block unchanged.
     */
    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample38: ComposableLambda =
        composableLambdaInstance(1836837627, false, app.preview.SecondaryTextFabPreview.instance)

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample39: ComposableLambda =
        composableLambdaInstance(-1378587622, false, app.preview.TextFabPreview.instance)

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample40: ComposableLambda =
        composableLambdaInstance(-299045575, false, app.preview.PrimaryIconFabPreview.instance)

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample41: ComposableLambda =
        composableLambdaInstance(780496472, false, app.preview.PrimaryIconFabAltPreview.instance)

    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample42: ComposableLambda =
        composableLambdaInstance(1860038519, false, app.preview.SecondaryIconFabPreview.instance)

    /**
     * Because the wrapper casts its block on invoke, a preview object whose arity does not fit the
     * call throws only when this sample is drawn, not when the object initialises.
     */
    @Suppress("ktlint")
    @JvmField
    internal val buttonsSample43: ComposableLambda =
        composableLambdaInstance(-1355386730, false, app.preview.SecondaryIconFabAltPreview.instance)

    // The short names the group builders use: letter n of the alphabet is sample n - 1 (b is sample 1).
    internal val p: ComposableLambda get() = buttonsSample15
    /**
     * q is the 17th letter, so it maps to sample 16 by the same rule as p.
     */
    internal val q: ComposableLambda get() = buttonsSample16
    internal val r: ComposableLambda get() = buttonsSample17
    internal val s: ComposableLambda get() = buttonsSample18
    internal val t: ComposableLambda get() = buttonsSample19
    /**
     * u closes the short names; there is no getter for samples 1 to 14 or 21 to 43.
     */
    internal val u: ComposableLambda get() = buttonsSample20
}
