package com.elrodor.bolero.ui.screen.main.ipo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda

/**
 * The loader item of the IPO list in its composable form (item scope, composer, changed flags), as
 * the screen's shared lambdas hold it.
 */
object IpoLoadingItem : Function3<LazyItemScope, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.() -> Unit = { IpoLoadingItem() }

    // A plain cast: a cast to Function3 asks the lambda's arity, which a ComposableLambda answers with its first (2).
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }
}

/** The placeholder text item of the IPO list in the same composable form. */
object IpoPlaceholderTextItem : Function3<LazyItemScope, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.() -> Unit = { IpoPlaceholderTextItem() }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }
}
