/*
 * Supplies lazy-list item content that shows the shared loading indicator at its small size.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.loadingState

/**
 * Only 16dp padding is applied, with no width or alignment modifier, so the indicator's extent is
 * left to loadingState.
 */
val NewsLoaderItem: @Composable LazyItemScope.() -> Unit = {
    loadingState(
        modifier = Modifier
            .padding(16.dp),
        size = BoleroLoaderSize.SMALL,
    )
}
