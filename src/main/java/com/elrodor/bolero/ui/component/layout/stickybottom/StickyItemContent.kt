package com.elrodor.bolero.ui.component.layout.stickybottom

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

// Wraps item content so it can be handed to a lazy list as a single item
fun StickyItemContent(content: @Composable LazyItemScope.() -> Unit): @Composable LazyItemScope.() -> Unit = {
    content()
}
