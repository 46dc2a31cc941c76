/*
 * Shows the default search filter section. On first composition for a given view model it starts
 * the market and facet requests, skipping any that already succeeded. It then branches on the
 * markets state to show a loader, an error component, or a select field listing the chosen
 * markets. Tapping the field opens a full-screen MarketSelectionDialogContent bound to the same
 * builder.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.generic

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import kotlinx.coroutines.launch
import com.elrodor.bolero.data.model.responses.search.SearchFacetsResponse

@Composable
fun ColumnScope.SearchFilterDefaultContent(controls: ScreenControls, viewModel: SearchFilterViewModel) {
    // Load markets and facets unless they were already loaded successfully
    LaunchedEffect(viewModel) {
        val marketsDataState = viewModel.defaultController.marketsState.value
        if (marketsDataState !is NetworkDataState.Success) {
            // Any in-flight market job is cancelled first, so only the newly launched request
            // keeps running.
            viewModel.defaultController.marketsJob?.cancel()
            // The launch uses the controller's viewModelScope rather than the effect's own scope,
            // so the request continues even if this composable leaves composition.
            viewModel.defaultController.viewModelScope.launch { viewModel.defaultController.apply { requestMarkets() } }
        }

        if (viewModel.defaultController.facetsState.value !is NetworkDataState.Success) {
            viewModel.defaultController.requestFacets()
        }
    }

    // Only Loading, Error and Success are handled. Any other state draws nothing in this section.
    when (val marketState = viewModel.defaultController.marketsState.value) {
        is NetworkDataState.Loading -> {
            loadingState(Modifier.fillMaxWidth().padding(16.dp))
        }
        is NetworkDataState.Error -> {
            showErrorStateComponent(
                error = marketState.error,
                modifier = Modifier.fillMaxWidth(1f).padding(16.dp)
            )
        }
        is NetworkDataState.Success -> {
            // If the view model has no builder yet, return leaves the composable early. In that
            // case nothing is drawn even though the markets loaded.
            val marketBuilderState = viewModel.builder?.defaultBuilder ?: return
            Column(
                modifier = Modifier.padding(horizontal = 16.dp),
                verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                // The field's value joins the selected market names with ", ", so markets named A
                // and B show as "A, B", and no selection shows an empty string. In the dialog
                // lambda, this is the dialog's ColumnScope and is passed on as the scope argument.
                DalveZaSelect(
                    value = marketBuilderState.facets.filterIsInstance<SearchFacetsResponse.Market>().joinToString(", ") { it.marketName },
                    label = stringResource(R.string.search_change_markets),
                    onClick = {
                        controls.dialogController.showFullScreenDialog(null) { dialog ->
                            MarketSelectionDialogContent(viewModel, marketBuilderState, controls)(this, dialog)
                        }
                    },
                    maxLines = 1,
                    enabled = viewModel.defaultController.marketsState.value is NetworkDataState.Success,
                    selectionType = InputSelectionType.NEW_SCREEN
                )
            }
        }
    }
}
