/*
 * Backs the watchlist row edit form. The text in nameInput drives canSave through validateAmount.
 * onSaveButtonClicked builds an EditWatchlistRowRequest from item, watchlistId, the parsed amount
 * and pendingRequest, then runs NetworkRequestCoroutine in viewModelScope. Outcome states reach
 * networkState through updateState.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.detail.edit

import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.requests.normal.watchlists.EditWatchlistRowRequest
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistItemsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

/**
 * Holds the edit form for one watchlist item and sends the update request. controls, item
 * and watchlistId are set from outside before they are read.
 */
class WatchlistDetailEditViewModel(private val serviceRequestHandler: ServiceRequestHandler) : ViewModel() {

    lateinit var controls: ScreenControls
    /**
     * Reads nameInput, so the amount and nameInput hold the same text.
     */
    val amountText: String? get() = nameInput.value.text
    var item: WatchlistItemsResponse.Row? = null
    var watchlistId: String? = null

    internal val networkState = mutableStateOf<NetworkDataState<*>?>(null)
    /**
     * Used as the request's startDate, with 0 when null.
     */
    internal val pendingRequest = mutableStateOf<Long?>(null)
    val nameInput = mutableStateOf(TextFieldValue(""))

    /**
     * Recomputes when nameInput changes, because amountText reads it. controls is not snapshot
     * state, so setting it later does not trigger a recompute on its own.
     */
    val canSave: State<Boolean> = derivedStateOf {
        validateAmount(amountText.orEmpty()) == null
    }

    internal fun updateState(state: NetworkDataState<*>) {
        networkState.value = state
    }

    fun validateAmount(value: String): DalveZaValidation.Error? {
        // Before controls is set, no message can be built, so every value counts as valid and
        // canSave is true.
        if (!::controls.isInitialized) return null
        val parsedAmount = AmountFormatter.parseAmount(value)?.toFloat()
        return when {
            // Empty input is checked first. So "" gets the invalid-amount message, while a
            // non-empty value that parseAmount returns null for gets the format message.
            value.isEmpty() -> DalveZaValidation.Error(controls.resources.getString(R.string.watchlist_alertDialogInvalidAmount))
            parsedAmount == null -> DalveZaValidation.Error(controls.resources.getString(R.string.watchlist_alertDialogAmountFormatError))
            else -> null
        }
    }

    fun onSaveButtonClicked(onComplete: () -> Unit) {
        val currentRow = item ?: return
        val nameInputRes = nameInput.value.text
        // Falls back to 0.0 when parsing yields null.
        val receivedAmount = AmountFormatter.parseAmount(amountText.orEmpty()) ?: 0.0

        // A null watchlistId returns from onSaveButtonClicked before anything is launched, as a
        // null item does, so onComplete is not called.
        val request = EditWatchlistRowRequest(watchlistId = watchlistId ?: return, rowId = currentRow.rowId, startPrice = receivedAmount.toFloat(), startDate = pendingRequest.value ?: 0L)

        val scope = viewModelScope
        val exceptionHandler = NetworkRequestExceptionHandler(scope, this, onComplete)

        // The same handler is both the launch context and an argument to the coroutine. Exceptions
        // the coroutine catches and exceptions that escape the launch both reach it.
        scope.launch(exceptionHandler) {
            NetworkRequestCoroutine(serviceRequestHandler, request, exceptionHandler, scope, this@WatchlistDetailEditViewModel, onComplete).run()
        }
    }
}
