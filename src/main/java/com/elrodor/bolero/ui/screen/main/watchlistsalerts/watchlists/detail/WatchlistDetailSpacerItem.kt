/*
 * Provides an empty Spacer 48 by 48 dp in size as an item inside a lazy list, giving a fixed gap
 * wherever it is placed.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.WatchlistDetailSpacerItem() {
    Spacer(
        modifier = Modifier.size(48.dp)
    )
}
