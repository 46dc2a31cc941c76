/*
 * A small loader used as lazy-list item content. TransactionHistoryList appends it after the rows
 * while the next page loads.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.history

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.loadingState

internal val LoadingItem: @Composable LazyItemScope.() -> Unit = {
    loadingState(size = BoleroLoaderSize.SMALL)
}
