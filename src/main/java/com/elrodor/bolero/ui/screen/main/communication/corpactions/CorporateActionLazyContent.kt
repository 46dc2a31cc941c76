/*
 * Builds the corporate actions list as a LazyListScope lambda. While refreshing it shows a single
 * empty-state item. Otherwise it needs both the active and past states to be Success before it
 * emits any section, and any other mix shows one loader or error item. The view model decides
 * whether each section is visible, and the past section adds paging items driven by its expanded
 * and refreshing flags.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.communication.corpactions

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse
import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination.Communication.CorporateActions.Detail
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel
import com.elrodor.bolero.ui.screen.main.communication.corpactions.component.CorporateActionItemComponent
import com.elrodor.bolero.ui.screen.main.communication.corpactions.state.CorporateActionState
import com.elrodor.bolero.ui.screen.main.support.`ComposableSingletons$SupportOverviewScreenKt`
import com.elrodor.bolero.ui.screen.main.support.SupportFooterItem

fun CorporateActionLazyContent(
    state: CorporateActionState,
    viewModel: CommunicationViewModel,
    controls: ScreenControls,
    isRefreshing: Boolean
): LazyListScope.() -> Unit {
    return lambda@{
        // Both states are read once at the start so every branch below tests the same snapshot.
        val activeDataState = state.active.dataState
        val pastDataState = state.past.dataState

        // Empty, with filters applied
        if (isRefreshing && viewModel.filterBuilder.hasActiveFilters.value) {
            // The filtered refresh case is checked before the plain refresh case, and the early
            // return keeps the shared "empty-state" key from being emitted twice in one pass.
            item(key = "empty-state", content = EmptyStateItem)
            return@lambda
        }

        if (isRefreshing) {
            item(key = "empty-state", content = EmptyStateWithIconItem)
            return@lambda
        }

        // Both lists must have loaded; if only one is Success, control drops to the loading or
        // error branch and neither section shows.
        if (activeDataState is NetworkDataState.Success && pastDataState is NetworkDataState.Success) {
            item(key = "top-spacer", content = SpacerItem)

            // Active Section
            if (viewModel.isGroupVisible(state.active.statusGroup)) {
                // Header
                item(key = "active-events-header", content = PaddedTextSpacerItem)

                // Data
                val data = activeDataState.data

                if (data.isNotEmpty()) {
                    // Lazy list keys must be unique, so items are first deduplicated by itemId; if
                    // two entries share itemId 7, only the first is kept. Active items open
                    // through OpenCorporateActionDetailAction, which also marks them read.
                    items(
                        items = data.distinctBy { it.itemId },
                        key = { event: CorporateActionResponse.Item -> event.itemId }
                    ) { event: CorporateActionResponse.Item ->
                        CorporateActionItemComponent(item = event, onClick = OpenCorporateActionDetailAction(viewModel, event, controls))
                    }
                }
                // Empty
                else {
                    item(key = "active-events-empty", content = SpacedTextItem)
                }

                // The spacer follows either the data or the empty message, so a visible active
                // section always ends with it.
                item(key = "spacer", content = LargeSpacerItem)
            }

            // Past Section
            if (viewModel.isGroupVisible(state.past.statusGroup)) {
                val data = pastDataState.data

                // An empty past list emits nothing, not even its header.
                if (data.isNotEmpty()) {
                    if (viewModel.isGroupVisible(state.past.statusGroup)) {
                        // Header
                        item(key = "past-events-header", content = SemanticTextSpacerItem)

                        // Data
                        items(
                            items = data.distinctBy { it.itemId },
                            key = { event: CorporateActionResponse.Item -> event.itemId }
                        ) { event: CorporateActionResponse.Item ->
                            CorporateActionItemComponent(item = event, onClick = {
                                controls.navController.navigate(route = Detail(event.itemId.toString()))
                            })
                        }
                        // On load more
                        if (state.past.isExpanded.value && !state.past.isRefreshing.value) {
                            // The button needs the section to be expanded and not refreshing, so
                            // it never shows together with the loader below.
                            item(key = "past-events-load-more") {
                                CorporateActionsButtonItem(viewModel, state)
                            }
                        }
                        // Loading more
                        if (state.past.isRefreshing.value) {
                            item(key = "past-events-loader", content = SmallLoaderItem)
                        }
                    }
                }
            }
        }

        // Loading
        else {
            // Loading takes priority: if either state is still Loading, a loader shows even when
            // the other state failed.
            if (activeDataState is NetworkDataState.Loading || pastDataState is NetworkDataState.Loading) {
                item(key = "loading-state", content = PaddedLoaderItem)
            }
            // Other error
            else {
                item(key = "error-state") {
                    CorporateActionsErrorItem(corporateActionState = state)
                }
            }
        }
    }
}
