/*
 * A 12dp square spacer used as lazy-list item content. TransactionHistoryList places it between
 * the title and the first row.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

internal val SmallSpacerItem: @Composable LazyItemScope.() -> Unit = {
    Spacer(Modifier.size(12.dp))
}
