/*
 * Lazy-list item that shows the shared loading state at its small size, with 12 dp of padding
 * above and below; unlike the padded loader item, no width modifier is passed.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.loadingState

internal val SmallLoaderItem: @Composable LazyItemScope.() -> Unit = {
    loadingState(
        modifier = Modifier
            .padding(vertical = 12.dp),
        size = BoleroLoaderSize.SMALL
    )
}
