/*
 * Adds a text action to the filter header only while the draft filter has at least one active
 * criterion. Tapping it runs FilterResetLambda mode 0, which clears the draft.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors

@Composable
internal fun RowScope.FilterHeaderActionContent(viewModel: CommunicationViewModel) {
    // A null draft is treated as having no active filters, so the action is hidden. Once a reset
    // brings the count to 0, the action disappears.
    if (viewModel.newFilter?.hasActiveFilters?.value == true) {
        BoleroAction(
            type = BoleroActionType.Text(stringResource(2131821125)),
            color = BoleroHeaderColors.themeColors().iconTint,
            onClick = FilterResetLambda(0, viewModel)
        )
    }
}
