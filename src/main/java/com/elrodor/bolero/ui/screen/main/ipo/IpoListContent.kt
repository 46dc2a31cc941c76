/*
 * Builds the body of the IPO list screen. It reads the view model's current paging state and
 * passes it to pagedStateLazyColumnContent, along with builders for rows, loading, empty and error
 * items. Both retry paths call the same view-model retry, and tapping a row navigates through the
 * screen controls to the details screen for that row's id.
 */
package com.elrodor.bolero.ui.screen.main.ipo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.screen.ScreenControls

@Suppress("FunctionName")
class IpoListContent(
    private val viewModel: IpoViewModel,
    private val controls: ScreenControls,
) : @Composable (PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // The padding passed in is applied outside the list. contentPadding adds 16dp at the sides
        // and 24dp at top and bottom inside the scrolling area, with 16dp between items.
        LazyColumn(
            modifier = Modifier
                .padding(paddingValues)
                .fillMaxWidth(),
            contentPadding = PaddingValues(
                horizontal = 16.dp,
                vertical = 24.dp
            ),
            verticalArrangement = Arrangement.spacedBy(16.dp),
        ) {
            // This is read inside the list-building lambda, so the state passed on is the one that
            // is current when the items are declared.
            val pagingState = viewModel.pagedIpoFlow.value
            pagedStateLazyColumnContent(
                pagingState = pagingState,
                onRetry = {
                    viewModel.onRetryLoadIpos()
                },
                errorItemContent = {
                    errorStateComponent(
                        onRetry = {
                            viewModel.onRetryLoadIpos()
                        }
                    )
                },
                itemContent = { row ->
                    row?.let {
                        // Null rows produce no item. Each row's click lambda captures that row's
                        // own id for the IpoDetails destination.
                        IpoRowItemContent(
                            row = row,
                            onRowClicked = {
                                controls.navigator.navigateTo(
                                    BoleroScreen.IpoDetails(
                                        ipoId = row.id
                                    )
                                )
                            }
                        )
                    }
                },
                loadingItemContent = {
                    loadingStateComponent(
                        modifier = Modifier.fillMaxSize()
                    )
                },
                emptyListContent = {
                    emptyStateComponent(
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            )
        }

    }
}
