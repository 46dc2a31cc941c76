/*
 * Lazy-list item that shows the error held by a NetworkDataState.Error through
 * showErrorStateComponent, inset 16dp on each side.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.documents

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent

class ErrorItem(
    private val error: NetworkDataState.Error<*>
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // The error is read from the state captured at construction, so showing a different error
        // takes a new ErrorItem.
        showErrorStateComponent(
            error.error,
            modifier = Modifier.padding(horizontal = 16.dp)
        )
    }
}
