/*
 * Emits a lazy-list item that is only an empty Spacer 72dp tall. No width is set, so it adds
 * vertical gap and nothing else.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Spacer item of 72dp.
 */
object LazyItemSpacer {
    @Composable
    fun LazyItemScope.Content() {
        Spacer(Modifier.height(72.dp))
    }
}
