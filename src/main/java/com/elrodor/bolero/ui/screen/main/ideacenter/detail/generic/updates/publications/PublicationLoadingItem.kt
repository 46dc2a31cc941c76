/*
 * Shows a small loader with 16 dp padding as a row inside a lazy list, since invoke extends
 * LazyItemScope and so can only be called from an item block.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.publications

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.loadingState

internal object PublicationLoadingItem {
    @Composable
    operator fun LazyItemScope.invoke() {
        loadingState(
            modifier = Modifier.padding(16.dp),
            size = BoleroLoaderSize.SMALL,
        )
    }
}
