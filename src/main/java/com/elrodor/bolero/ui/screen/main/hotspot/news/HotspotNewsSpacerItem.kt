/*
 * Provides a fixed 48 dp empty gap for use as a lazy list item; it takes no state or input.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object HotspotNewsSpacerItem {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.height(48.dp))
    }
}
