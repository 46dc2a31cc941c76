/*
 * Shows one lazy-list item for a failed load by passing the error carried in the
 * NetworkDataState.Error to showErrorStateComponent, with 16dp horizontal padding; the item scope
 * is not used.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent

internal class PortfolioErrorItem2(
    private val error: NetworkDataState.Error<*>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        showErrorStateComponent(
            error = error.error,
            modifier = Modifier.padding(
                horizontal = 16.dp,
            )
        )
    }
}
