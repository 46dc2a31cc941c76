/*
 * Small loading indicator used as the footer item while the next page of history loads.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.history

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.loadingState

@Composable
internal fun LoadingItem() {
    // Unlike the full-screen loader, it keeps its natural size with a 16dp inset.
    loadingState(
        modifier = Modifier.padding(16.dp),
        size = BoleroLoaderSize.SMALL
    )
}
