/*
 * Holds the form state for creating or editing a watchlist and starts the matching network call.
 * Compose state holds the name and description text, and derived state turns the name into the
 * form's validity flag. createWatchlist and editWatchlist each build a request and an exception
 * handler bound to this model and the callback, then launch a runner on viewModelScope. The runner
 * reports loading, success or error through extension functions that read controls and
 * watchlistProvider, so controls must be assigned before either call.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.requests.normal.watchlists.CreateWatchlistRequest
import com.elrodor.bolero.data.model.requests.normal.watchlists.EditWatchlistRequest
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.WatchlistProvider
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * ViewModel for creating or editing a watchlist.
 */
class CreateOrEditWatchlistViewModel(
	val serviceRequestHandler: ServiceRequestHandler,
	val watchlistProvider: WatchlistProvider,
) : ViewModel() {

	/**
	 * Set by the screen; the result extensions read it, so reaching them before assignment throws
	 * UninitializedPropertyAccessException.
	 */
	lateinit var controls: ScreenControls

	var editedWatchlistId: String? = null

	var pendingName: String? = null
	var pendingDescription: String? = null

	/**
	 * Loading flag used only by the edit path; the create path shows a loading dialog through
	 * controls instead.
	 */
	val isLoading = mutableStateOf(false)
	val nameState = mutableStateOf(TextFieldValue(""))
	val descriptionState = mutableStateOf(TextFieldValue(""))

	/**
	 * The name is trimmed first, so a value of only whitespace such as "   " counts as empty and
	 * invalid.
	 */
	val isNameValid =
		derivedStateOf { nameState.value.text.trim().isNotEmpty() }

	val isFormValid = derivedStateOf { isNameValid.value }

	fun createWatchlist(
		nameValue: String,
		descriptionValue: String?,
		onComplete: (WatchlistRow?) -> Unit,
	) {
		viewModelScope.launch {
			val scope = viewModelScope
			val request = CreateWatchlistRequest(
				name = nameValue,
				description = descriptionValue,
			)
			val requestHandler = serviceRequestHandler
			val handler = CreateWatchlistExceptionHandler(
				CoroutineExceptionHandler.Key,
				scope,
				this@CreateOrEditWatchlistViewModel,
				onComplete
			)
			// The same handler is installed in this coroutine's context and also passed to the
			// runner, which calls it directly for the exceptions it catches.
			scope.launch(handler) {
				scope.runCreateWatchlistRequest(
					serviceRequestHandler = requestHandler,
					normalRequest = request,
					exceptionHandler = handler,
					model = this@CreateOrEditWatchlistViewModel,
					onComplete = onComplete,
				)
			}
		}
	}

	fun editWatchlist(
		watchlistId: String,
		nameValue: String,
		descriptionValue: String?,
		onComplete: (WatchlistRow?) -> Unit,
	) {
		viewModelScope.launch {
			val match = watchlistProvider.findRow(watchlistId)
			// A row not found in the provider falls back to INITIAL, so the edit request carries
			// sortOrder 0.
			val sortOrder = match?.sortOrder ?: INITIAL
			val scope = viewModelScope
			val request = EditWatchlistRequest(
				sortOrder = sortOrder,
				id = watchlistId,
				name = nameValue,
				description = descriptionValue ?: ""
			)
			val requestHandler = serviceRequestHandler
			val handler = EditWatchlistExceptionHandler(
				CoroutineExceptionHandler.Key,
				scope,
				this@CreateOrEditWatchlistViewModel,
				onComplete
			)
			scope.launch(handler) {
				scope.runEditWatchlistRequest(
					serviceRequestHandler = requestHandler,
					normalRequest = request,
					exceptionHandler = handler,
					model = this@CreateOrEditWatchlistViewModel,
					onComplete = onComplete,
				)
			}
		}
	}

	companion object {
		const val INITIAL = 0
	}
}
