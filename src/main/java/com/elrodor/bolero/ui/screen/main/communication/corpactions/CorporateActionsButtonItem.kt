/*
 * Renders one lazy list entry: a full-width text action, in the theme's primary colour, whose
 * click asks the communication view model to load past corporate actions from the current state.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel
import com.elrodor.bolero.ui.screen.main.communication.corpactions.state.CorporateActionState
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun LazyItemScope.CorporateActionsButtonItem(
    viewModel: CommunicationViewModel,
    corporateActionState: CorporateActionState,
) {
    // The Box spans the item's width and adds 16 dp on every side around the action.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
    ) {
        // The click passes the state's past section, not the active one, with the flag argument
        // fixed to true.
        BoleroAction(
            type = BoleroActionType.Text(
                stringResource(id = R.string.screen_communication_corporate_action_show_completed_actions),
            ),
            color = BoleroTheme.colors.primary,
            onClick = { viewModel.loadCorporateActions(corporateActionState.past, true) },
        )
    }
}
