package com.elrodor.bolero.ui.screen.main.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** The lexicon section's header item of the support overview, as its compiled list-item lambda. */
object SupportOverviewLambda2 : (LazyItemScope, Composer, Int) -> Unit {
    private val content: @Composable LazyItemScope.() -> Unit = { SupportTitleItem() }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        invokeItem(content, scope, composer, changed)
}

/** The FAQ section's header item of the support overview, as its compiled list-item lambda. */
object SupportOverviewLambda3 : (LazyItemScope, Composer, Int) -> Unit {
    private val content: @Composable LazyItemScope.() -> Unit = { SupportSubtitleItem() }

    override fun invoke(scope: LazyItemScope, composer: Composer, changed: Int) =
        invokeItem(content, scope, composer, changed)
}

/** Draws [content] in [scope] with the item's composer; skips only when nothing changed and the composer allows it. */
private fun invokeItem(content: @Composable LazyItemScope.() -> Unit, scope: LazyItemScope, composer: Composer, changed: Int) {
    if ((changed and 0x51) == 16 && composer.skipping) {
        composer.skipToGroupEnd()
    } else {
        @Suppress("UNCHECKED_CAST")
        (content as (LazyItemScope, Composer, Int) -> Unit).invoke(scope, composer, 1)
    }
}
