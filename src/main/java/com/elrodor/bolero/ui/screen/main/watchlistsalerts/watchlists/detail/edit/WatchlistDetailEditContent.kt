/*
 * Renders the edit form for one watchlist row inside a column: a date selector, a decimal input
 * and a save button, all reading and writing state held by WatchlistDetailEditViewModel. Picking a
 * date stores its epoch milliseconds in pendingRequest, which the selector then shows formatted.
 * Typing writes nameInput, and the button is enabled by canSave and hands onSaveClick to the view
 * model. While the network state is Loading or Success, the form is replaced by the loading
 * indicator.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.toUpperCase
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp

import com.esotericsoftware.kryo.serializers.SharedSteps
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.input.decimalInput
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.screen.ScreenControls
import java.util.Calendar

/**
 * Content must be called inside a ColumnScope because the save button centres itself with
 * Modifier.align.
 */
class WatchlistDetailEditContent(
    private val viewModel: WatchlistDetailEditViewModel,
    private val watchlistId: String,
    private val watchlistRow: WatchlistItemsResponse.Row,
    private val controls: ScreenControls,
    private val onSaveClick: () -> Unit
) {

    @Composable
    fun ColumnScope.Content() {
        // Reading networkState.value here makes this composable recompose when that state changes;
        // any state other than Loading or Success shows the form.
        when (viewModel.networkState.value) {
            is NetworkDataState.Loading, is NetworkDataState.Success -> loadingState()
            else -> {
                // A null pendingRequest shows an empty string instead of a formatted date, and the
                // picker then opens with its current date at epoch millisecond 0, because of the
                // 0L fallback.
                DalveZaSelect(
                    value = viewModel.pendingRequest.value
                        ?.let { SharedSteps.dateLabel(it, DateFormatter, false) }
                        .orEmpty(),
                    onClick = {
                        controls.dialogController.showDatePicker(watchlistId, Calendar.getInstance().apply { timeInMillis = 0L }, currentDate = Calendar.getInstance().apply { timeInMillis = viewModel.pendingRequest.value ?: 0L }) {
                            // Replacing pendingRequest with the picked time recomposes the
                            // selector with the new label.
                            viewModel.pendingRequest.value = it.timeInMillis
                        }
                    },
                    label = watchlistId,
                    selectionType = InputSelectionType.DATE
                )
                Spacer(Modifier.height(16.dp))
                // Each keystroke goes straight into nameInput, so the field always shows what the
                // view model holds; the row's currency, upper-cased in the current locale, is the
                // suffix, and there is none when currency is null.
                decimalInput(
                    placeholder = stringResource(R.string.detail_edit_quantity_hint),
                    value = viewModel.nameInput.value,
                    onValueChange = {
                        viewModel.nameInput.value = it
                    },
                    suffix = watchlistRow.currency?.toUpperCase(Locale.current),
                    maxDigits = 2,
                    imeAction = ImeAction.Next
                )
                Spacer(Modifier.height(24.dp))
                // The button stays disabled while canSave is false; the click goes through the
                // view model, which receives onSaveClick rather than having it called here.
                BoleroButton(
                    modifier = Modifier.align(Alignment.CenterHorizontally),
                    text = stringResource(R.string.detail_edit_deal_edit_save_btn),
                    enabled = viewModel.canSave.value,
                    onClick = { viewModel.onSaveButtonClicked(onSaveClick) }
                )
            }
        }
    }
}
