package app.ui.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/** Lazy list item content that renders nothing. */
object EmptyLazyItemContent : @Composable() (LazyItemScope) -> Unit {
    @Composable()
    override fun invoke(
        lazyItemScope: LazyItemScope,
    ) {
    }
}
