/*
 * Provides lazy-list item content that adds 48dp of empty vertical space.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Only height is set, and the spacer draws nothing.
 */
val NewsSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(
        Modifier.height(48.dp)
    )
}
