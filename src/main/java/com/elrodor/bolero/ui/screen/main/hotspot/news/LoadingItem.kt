/*
 * Shows a small loader with 16 dp padding as one lazy list item. The object holds no state, so
 * every call renders the same loader in the given item scope.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.states.BoleroLoaderSize
import com.elrodor.bolero.ui.component.common.states.loadingState

object LoadingItem {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        with(scope) {
            loadingState(
                modifier = Modifier.padding(16.dp),
                size = BoleroLoaderSize.SMALL,
            )
        }
    }
}
