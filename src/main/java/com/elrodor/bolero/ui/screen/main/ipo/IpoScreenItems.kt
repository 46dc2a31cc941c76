package com.elrodor.bolero.ui.screen.main.ipo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/**
 * The loader item of the IPO list in its composable form (item scope, composer, changed flags), as
 * the screen's shared lambdas hold it.
 */
object IpoLoadingItem : Function3<LazyItemScope, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.() -> Unit = { IpoLoadingItem() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        (content as Function3<LazyItemScope, Composer, Int, Unit>)(scope, composer, changed)
}

/** The placeholder text item of the IPO list in the same composable form. */
object IpoPlaceholderTextItem : Function3<LazyItemScope, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.() -> Unit = { IpoPlaceholderTextItem() }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        (content as Function3<LazyItemScope, Composer, Int, Unit>)(scope, composer, changed)
}
