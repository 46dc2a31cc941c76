/*
 * Lazy-list item that shows the shared loading state across the full width of the list's parent,
 * inset by 16 dp on every side. The fillParentMaxWidth call comes from the LazyItemScope receiver.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.states.loadingState

internal val PaddedLoaderItem: @Composable LazyItemScope.() -> Unit = {
    loadingState(
        modifier = Modifier.fillParentMaxWidth()
            .padding(16.dp)
    )
}
