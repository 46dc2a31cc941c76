package com.elrodor.bolero.ui.screen.main.home.orderbook.history

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Fixed 48dp gap at the top of the history list.
 */
@Composable
internal fun SpacerItem() {
    Spacer(
        modifier = Modifier.size(48.dp)
    )
}
