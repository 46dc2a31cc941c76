package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * The list item that separates an idea's publications from its motivations: a 32dp gap. Its
 * composable form takes the item scope, the composer and the changed flags.
 */
object SpacerItemContent : Function3<LazyItemScope, Composer, Int, Unit> {
    private val content: @Composable LazyItemScope.() -> Unit = { Spacer(Modifier.size(32.dp)) }

    // A plain cast: a cast to Function3 asks the lambda's arity, which a ComposableLambda answers with its first (2).
    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) {
        (content as ComposableLambda).invoke(scope, composer, changed)
    }
}
