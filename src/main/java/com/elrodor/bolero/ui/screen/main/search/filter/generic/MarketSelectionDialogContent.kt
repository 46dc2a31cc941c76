/*
 * Builds the full-screen market picker. It reads the loaded markets from the view model's default
 * controller and preselects the markets already stored among the builder's facets. It then passes
 * the user's saved choice to AllocationSemanticsAction together with the controls, dialog, builder
 * and view model.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.generic

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.search.SearchFacetsResponse
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeFullScreenDialog
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.inbox.AllocationSemanticsAction
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.ui.screen.shared.selection.fullscreen.FullScreenCheckboxGroupDialog

/**
 * Instances are created inside the dialog content lambda of SearchFilterDefaultContent, bound to
 * the same builder the select field reads from.
 */
class MarketSelectionDialogContent(
    val viewModel: SearchFilterViewModel,
    val builder: SearchFilterDefaultBuilder,
    val controls: ScreenControls,
) {
    @Composable
    operator fun invoke(scope: ColumnScope, dialog: BoleroComposeFullScreenDialog) {
        val title = stringResource(R.string.search_change_markets)
        // When markets are not in a success state, the safe call yields null and orEmpty turns
        // that into an empty list, so the dialog opens with no options instead of failing.
        val markets = viewModel.defaultController.marketsState.value.asSuccess()?.data.orEmpty()
        // The preselection keeps only Market entries from the builder's facets, so other facet
        // kinds in that list are ignored here.
        FullScreenCheckboxGroupDialog(
            dialog = dialog,
            title = title,
            options = markets,
            selected = builder.facets.filterIsInstance<SearchFacetsResponse.Market>(),
            labelBuilder = { option, selected -> MarketOptionItem(option, selected) },
            onSaveClicked = { AllocationSemanticsAction(9, controls, dialog, builder, viewModel).invoke(it) }
        )
    }
}
