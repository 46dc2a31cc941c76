/*
 * A singleton lazy-list item that shows the loading state, filling the list's viewport and inset
 * by 16dp.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.states.loadingState

object MarketsLoadingItemContent : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // with(scope) is needed because fillParentMaxSize is available only on LazyItemScope.
        with(scope) {
            loadingState(modifier = Modifier.fillParentMaxSize().padding(16.dp))
        }
    }
}
