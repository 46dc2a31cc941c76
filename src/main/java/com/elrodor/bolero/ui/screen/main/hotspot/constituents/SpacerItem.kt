/*
 * Emits a lazy-list item that is only an empty 12 by 12 dp spacer, giving a fixed gap between
 * neighbouring items.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object SpacerItem {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(modifier = Modifier.size(12.dp))
    }
}
