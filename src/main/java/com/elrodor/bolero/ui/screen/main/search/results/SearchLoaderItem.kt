/*
 * Draws the shared loading state at its small size as one lazy-list row; the results list adds it
 * while the next page loads.
 */
package com.elrodor.bolero.ui.screen.main.search.results

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.loadingState

@Composable
fun LazyItemScope.SearchLoaderItem() {
    loadingState(
        size = BoleroLoaderSize.SMALL,
    )
}
