/*
 * Shows a portfolio error state as lazy list item content, passing the wrapped error on.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent

class PortfolioErrorItem(
    private val error: PortfolioViewModel.PortfolioState.Error,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        // Only the inner error field of the Error state is passed, inset 16dp on each side.
        showErrorStateComponent(
            error = error.error,
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }
}
