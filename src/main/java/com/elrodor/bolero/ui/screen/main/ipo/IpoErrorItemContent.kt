/*
 * Adapts a failed network state into a lazy-list item: invoking the object draws the shared
 * error-state component for the error that state carries.
 */
package com.elrodor.bolero.ui.screen.main.ipo

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent

@Suppress("FunctionName")
class IpoErrorItemContent(
    private val error: NetworkDataState.Error<*>,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        showErrorStateComponent(error.error)
    }
}
