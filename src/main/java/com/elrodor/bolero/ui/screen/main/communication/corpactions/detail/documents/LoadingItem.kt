package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.states.loadingState

object LoadingItem : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Lazy-list item for the loading state; Modifier.fillParentMaxSize() is built with the item scope as
        // receiver.
        loadingState(modifier = with(scope) { Modifier.fillParentMaxSize() })
    }
}
