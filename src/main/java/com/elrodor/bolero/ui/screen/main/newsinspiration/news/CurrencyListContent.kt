/*
 * Shows an error-state component for a failed load, filling the width with 16dp padding on every
 * side. The error is fixed when the object is built, and the LazyItemScope argument is ignored.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent

internal class CurrencyListContent(
    private val error: NetworkDataState.Error<*>,
) : @Composable (LazyItemScope) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
    ) {
        showErrorStateComponent(error.error,
            modifier = Modifier.fillMaxWidth().padding(16.dp),
        )
    }
}
