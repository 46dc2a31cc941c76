/*
 * Mode 0 clears both filter selection states in the view model and resets the draft newFilter to
 * the same values a new builder starts with. The applied filterBuilder is not touched, so the list
 * changes only if the draft is later committed. Any other mode reloads corporate actions, but only
 * when the current state is a success and pagination is idle.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.filter

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionFilterStatusGroup
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel

internal class FilterResetLambda(
    private val mode: Int,
    private val viewModel: CommunicationViewModel
) : () -> Unit {
    override fun invoke() {
        when (mode) {
            0 -> {
                viewModel.firstFilterSelection.value = null
                viewModel.secondFilterSelection.value = null
                // After this block, activeFilterCount of the draft is 0. If newFilter is null,
                // only the two selections are cleared.
                viewModel.newFilter?.apply { // clean filter builder
                    statusGroup.value = CorporateActionFilterStatusGroup.ALL
                    startDate.value = null
                    endDate.value = null
                    firstTextFilter.value = TextFieldValue("")
                    secondTextFilter.value = TextFieldValue("")
                }
            }

            else -> {
                // The reload is skipped while a page load is in progress or when the data is not
                // in the success state.
                if (viewModel.corporateActionsState.value is NetworkDataState.Success<*> && viewModel.pagination.isIdle) {
                    viewModel.loadCorporateActions(viewModel.corporateActionState.past, true)
                }
            }
        }
    }
}
