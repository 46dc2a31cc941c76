/*
 * Adds a fixed 8dp square gap as a lazy-list row; the results list places it after the notice row.
 */
package com.elrodor.bolero.ui.screen.main.search.results

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun LazyItemScope.SearchSpacerItem() {
    Spacer(modifier = Modifier.size(8.dp))
}
