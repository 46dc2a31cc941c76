/*
 * A lazy-list item that shows the error from a failed network state. The error component fills the
 * list viewport with a 16dp inset.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.markets

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent

class NetworkErrorItemContent(
    private val state: NetworkDataState.Error<*>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override operator fun invoke(scope: LazyItemScope) {
        // Entering the item scope makes fillParentMaxSize available, so the error fills the whole
        // visible list rather than its own content size.
        with(scope) {
            showErrorStateComponent(error = state.error, modifier = Modifier.fillParentMaxSize().padding(16.dp))
        }
    }
}
