/*
 * Renders the inverse loading indicator as a lazy list item, with 16dp padding and item placement
 * animation.
 */
package com.elrodor.bolero.ui.screen.auth.users

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.states.BoleroLoaderType
import com.elrodor.bolero.ui.component.common.states.loadingState

object LoadingItemComposable {

    @Composable
    operator fun LazyItemScope.invoke() {
        // UserOverviewLazyContent shows this in place of the user rows while localUsers is empty.
        loadingState(
            modifier = Modifier
                .padding(16.dp)
                .animateItem(),
            type = BoleroLoaderType.INVERSE,
        )
    }
}
