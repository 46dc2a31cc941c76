/*
 * Holds four list item samples, built once on first access. The first wraps a list item preview
 * object, and the other three wrap blocks that ignore their arguments and draw nothing.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the list items catalog group.
internal object `ComposableSingletons$KatalogListItemsKt` {
    /**
     * The preview object is read through a lowercase instance member and passed unchanged as the
     * block.
     */
    @Suppress("ktlint")
    @JvmField
    internal val listItemsSample1: ComposableLambda =
        composableLambdaInstance(-430119484, false, app.preview.ListItemPreview.instance)

    @Suppress("ktlint")
    @JvmField
    internal val listItemsSample2: ComposableLambda =
        composableLambdaInstance(-963521363, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val listItemsSample3: ComposableLambda =
        composableLambdaInstance(-1625110836, false) { _: Composer, _: Int -> }

    @Suppress("ktlint")
    @JvmField
    internal val listItemsSample4: ComposableLambda =
        composableLambdaInstance(2008266987, false) { _: Composer, _: Int -> }
}
