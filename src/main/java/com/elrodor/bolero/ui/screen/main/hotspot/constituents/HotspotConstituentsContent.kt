/*
 * Shows the body of the hotspot constituents screen by branching on the view model's current
 * network data state. Loading shows a spinner component and an error shows an error component. On
 * success the rows are listed in a lazy column, and a missing or empty row list shows the search
 * empty state instead.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.constituents

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import com.elrodor.bolero.ui.screen.main.hotspot.constituents.component.ConstituentRow
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.states.BoleroEmptyStateComponentType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showEmptyState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun HotspotConstituentsContent(
    padding: PaddingValues,
    viewModel: HotspotConstituentsViewModel,
    screenControls: ScreenControls,
) {
    // Remembered above the branch, so the scroll position survives recompositions and a brief
    // switch to the loading or error branch.
    val listState: LazyListState = rememberLazyListState()

    // The outer padding is applied once here, so every branch fills only the area left inside it.
    Box(
        modifier = Modifier
            .padding(padding)
            .fillMaxSize()
    ) {
        // Binding the subject lets each branch read its own fields, such as error or data, through
        // a smart cast.
        when (val dataState = viewModel.dataState.value) {
            is NetworkDataState.Loading -> loadingState(Modifier.fillMaxSize().padding(16.dp))

            is NetworkDataState.Error -> showErrorStateComponent(
                error = dataState.error,
                modifier = Modifier.fillMaxSize().padding(16.dp)
            )

            is NetworkDataState.Success -> {
                // The row list may be null. Null and an empty list both lead to the empty state:
                // null or [] shows the illustration, while one row shows the list.
                val securities: List<HotspotConstituentsResponse.Constituent>? =
                    dataState.data.rows.value

                if (!securities.isNullOrEmpty()) {
                    // Rows are keyed by rowId so each row keeps its remembered suppliers when the
                    // list changes. The lazy list throws if two rows share the same rowId.
                    LazyColumn(
                        modifier = Modifier.fillMaxSize(),
                        state = listState,
                        contentPadding = PaddingValues(vertical = 24.dp),
                    ) {
                        // The last argument selects this screen's list content in the shared builder
                        items(securities, key = { it.rowId }) { constituent ->
                            ConstituentRow(constituent, ConstituentClickAction(screenControls, constituent))
                        }
                    }
                } else {
                    // This branch reuses the shared search empty-state illustration and texts.
                    showEmptyState(
                        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                        type = BoleroEmptyStateComponentType.Default(
                            illustration = R.drawable.ic_illustration_no_search_data,
                            title = stringResource(id = R.string.common_search_emptystate_title),
                            description = AnnotatedString(stringResource(id = R.string.common_search_emptystate_text))
                        )
                    )
                }
            }
        }
    }
}
