/*
 * Shows the IPO list's loading indicator as one lazy-list item that spans the full width of the
 * list's parent.
 */
package com.elrodor.bolero.ui.screen.main.ipo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.states.loadingState

@Composable
fun LazyItemScope.IpoLoadingItem() {
    loadingState(
        Modifier.fillParentMaxWidth(),
    )
}
