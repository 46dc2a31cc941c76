/*
 * Shows an error state as one lazy list entry, taking its error from whichever section of the
 * corporate action state holds one.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.state.asError
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.main.communication.corpactions.state.CorporateActionState

@Composable
fun LazyItemScope.CorporateActionsErrorItem(
    corporateActionState: CorporateActionState,
) {
    // The active section is checked before the past one; if neither data state is an error, a
    // default BoleroServiceError is shown, so the component always gets a value.
    showErrorStateComponent(
        error = corporateActionState.active.dataState.asError()?.error
            ?: corporateActionState.past.dataState.asError()?.error ?: BoleroServiceError(),
        modifier = Modifier
            .fillParentMaxWidth()
            .padding(16.dp),
    )
}
