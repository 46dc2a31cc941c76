/*
 * Holds a single ComposableLambda wrapping the app.preview.DragAndDropPreview object, created once
 * on first access and then shared.
 */
package com.elrodor.bolero.ui.catalog.group

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

// Shared composable lambdas of the patterns catalog group.
internal object `ComposableSingletons$KatalogPatternsKt` {
    /**
     * With tracked set to false, the wrapper does not record the scopes that call it.
     */
    @Suppress("ktlint")
    @JvmField
    internal val patternsSample1: ComposableLambda =
        composableLambdaInstance(-1264034270, false, app.preview.DragAndDropPreview.INSTANCE)
}
