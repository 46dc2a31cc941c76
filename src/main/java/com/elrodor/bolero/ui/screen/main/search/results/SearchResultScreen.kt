/*
 * Shows the search results area for a SearchViewModel, choosing what to draw from the state that
 * model.getResultState() returns on each recomposition. A screen-view event is sent whenever the
 * filter's security type changes. Recent entries, paged results, an empty message, a loading
 * skeleton or an error message fill the box, and a filter button is always drawn over them. The
 * paged list shares model.listState with a LazyListHandler whose callback asks the model for the
 * next page.
 */
package com.elrodor.bolero.ui.screen.main.search.results

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.security.SecurityType
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler
import com.elrodor.bolero.ui.ext.Placeholder
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.search.SearchViewModel
import com.elrodor.bolero.ui.screen.main.search.results.components.SearchResultComponent
import com.elrodor.bolero.ui.screen.main.search.results.state.SearchResultState
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun SearchResultScreen(modifier: Modifier, controls: ScreenControls, model: SearchViewModel) {
    // Keyed on the security type, so the event is sent once on entry and again only when the type
    // changes, not on every recomposition.
    LaunchedEffect(model.filterBuilder.securityType) {
        controls.analyticsProvider.trackScreen(
            when (model.filterBuilder.securityType) {
                // ETF and TURBO have their own events; every other security type falls through to
                // the generic result screen event.
                SecurityType.ETF -> AnalyticsScreen.TrackSearchEtfResultScreen()
                SecurityType.TURBO -> AnalyticsScreen.TrackSearchTurboResultScreen()
                else -> AnalyticsScreen.TrackSearchResultScreen()
            }
        )
    }
    Box(
        modifier = modifier.semantics {
            // Test tags on this box and its children let UI tests find each state.
            testTag = "search_results"
        },
        contentAlignment = Alignment.TopStart,
    ) {
        // Any state not matched by the four named branches lands in the else branch and is shown
        // as an error.
        when (val state = model.getResultState()) {
            is SearchResultState.Recents -> {
                // No LazyListState is passed here, so the recents list keeps its own scroll
                // position and has no paging hook.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .semantics {
                            testTag = "search_results_recents"
                        },
                    contentPadding = PaddingValues(bottom = 16.dp)
                ) {
                    // Keys are list positions, so they are always unique, but a row's composition
                    // stays with its position rather than following the item when the data
                    // reorders.
                    itemsIndexed(
                        items = state.data,
                        key = { index, _ -> index }
                    ) { _, row ->
                        SearchResultComponent(data = row, onClicked = SearchResultClickListener(model))
                    }
                }
            }
            is SearchResultState.Results -> {
                // The handler gets the same listState that the LazyColumn below scrolls, so what
                // it observes matches the visible list; its callback is the only place here that
                // calls requestNextPage.
                com.elrodor.bolero.ui.component.helpers.handlers.LazyListHandler(model.listState) {
                    model.requestNextPage()
                }
                // Unlike the recents list, this list pads both top and bottom by 16dp.
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .semantics {
                            testTag = "search_results_list"
                        },
                    state = model.listState,
                    contentPadding = PaddingValues(vertical = 16.dp)
                ) {
                    // Result rows also receive state.query, and clicks go to a select listener
                    // instead of the click listener used for recents.
                    itemsIndexed(
                        items = state.data,
                        key = { index, _ -> index }
                    ) { _, row ->
                        SearchResultComponent(query = state.query, data = row, onClicked = SearchResultSelectListener(model))
                    }
                }
            }
            is SearchResultState.NoResults -> {
                // Shown when the model reports no matches; it uses the condensed layout with the
                // empty title and description strings.
                showEmptyState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    type = BoleroEmptyStateComponentType.Condensed(
                        stringResource(R.string.search_results_empty_title),
                        AnnotatedString(stringResource(R.string.search_results_empty_description)),
                    )
                )
            }
            is SearchResultState.Loading -> {
                // The loading skeleton is a single row shaped like a result row rather than a full
                // list of placeholders.
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp)
                ) {
                    Row(
                        modifier = Modifier.fillMaxWidth(1f),
                        horizontalArrangement = Arrangement.spacedBy(16.dp)
                    ) {
                        // Weight 1f with fill set to true makes the two stacked placeholders take
                        // all the width the trailing placeholder leaves.
                        Column(
                            modifier = Modifier.weight(1f, true),
                            verticalArrangement = Arrangement.spacedBy(4.dp)
                        ) {
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .placeholder(),
                                text = Placeholder.SHORT_PLACEHOLDER,
                                style = BoleroTheme.typography.bodyMedium
                            )
                            Text(
                                modifier = Modifier
                                    .fillMaxWidth(1f)
                                    .placeholder(),
                                text = Placeholder.SHORT_PLACEHOLDER,
                                style = BoleroTheme.typography.bodyMedium
                            )
                        }
                        // With no width modifier, this placeholder is sized by its placeholder
                        // text and sits at the row's end.
                        Text(
                            modifier = Modifier.placeholder(),
                            text = Placeholder.SHORT_PLACEHOLDER,
                            style = BoleroTheme.typography.bodyMedium
                        )
                    }
                }
            }
            else -> {
                // Same condensed layout as the empty case, but with the error title and
                // description strings.
                showEmptyState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(16.dp),
                    type = BoleroEmptyStateComponentType.Condensed(
                        stringResource(R.string.search_results_error_title),
                        AnnotatedString(stringResource(R.string.search_results_error_description)),
                    )
                )
            }
        }
        // Drawn after the when block, so it sits on top of every state at the bottom-right corner.
        // The badge text is the filter count only when it is above zero: 3 gives "3", while 0 or
        // null gives no badge. A click navigates to the filter destination.
        BoleroFloatingActionButton(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(16.dp)
                .semantics {
                    testTag = "search_results_fab"
                },
            type = BoleroFabType.TextWithIcon(
                BoleroButtonType.SECONDARY,
                stringResource(R.string.search_results_filters),
                R.drawable.ic_filter,
                model.filterBuilder.filterCount.value?.takeIf { it > 0 }?.toString()
            ),
            onClick = { controls.navController.navigate(MainDestination.Search.Filter) }
        )
    }
}
