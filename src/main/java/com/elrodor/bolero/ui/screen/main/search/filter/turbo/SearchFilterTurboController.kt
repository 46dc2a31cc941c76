package com.elrodor.bolero.ui.screen.main.search.filter.turbo

import com.elrodor.bolero.ui.component.common.dialog.loader.showDialog
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.requests.normal.search.turbo.SearchTurboFilterRequest
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.data.model.responses.search.turbo.SearchTurboFilter
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterBuilder
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Loads the turbo filter for the search filter screen, as SearchFilterEtfController does for ETFs:
 * posts the turbo builder's filter and puts the answer back into the shared SearchFilterBuilder.
 */
class SearchFilterTurboController(
    private val serviceRequestHandler: ServiceRequestHandler,
    val searchFilterBuilder: SearchFilterBuilder,
) : ViewModel() {

    var screenControls: ScreenControls? = null

    private var job: Job? = null

    val state = mutableStateOf<NetworkDataState<SearchTurboFilter>>(NetworkDataState.Loading)

    val selectedType = mutableStateOf<SearchFilter.Entry?>(null)
    val selectedUnderlying = mutableStateOf<SearchFilter.Entry?>(null)
    val selectedIssuer = mutableStateOf<SearchFilter.Entry?>(null)
    val selectedLongShort = mutableStateOf<SearchFilter.Entry?>(null)

    fun searchFilterBuilder(): SearchFilterTurboBuilder = searchFilterBuilder.turboBuilder

    fun reload() {
        // A newer search replaces the older one, so a slow answer cannot overwrite it.
        job?.cancel()
        job = viewModelScope.launch {
            val request = SearchTurboFilterRequest(
                turboName = searchFilterBuilder.searchText.text,
                filter = searchFilterBuilder.turboBuilder,
            )
            showState(NetworkDataState.Loading)
            try {
                val response = serviceRequestHandler.normalDispatcher.request(request)
                val body = response.body!!.string()
                if (response.isSuccessful) {
                    val filter = serviceRequestHandler.json.decodeFromString(
                        SearchTurboFilter.serializer(),
                        body.ifEmpty { "{}" },
                    )
                    showState(NetworkDataState.Success(filter))
                } else {
                    val error = runCatching {
                        serviceRequestHandler.json.decodeFromString(BoleroServiceError.serializer(), body)
                    }.getOrNull() ?: BoleroServiceError(status = response.code)
                    if (error.status == null) error.status = response.code
                    if (serviceRequestHandler.errorHandler != null && error.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(error)
                    } else {
                        showState(NetworkDataState.Error(error))
                    }
                }
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Exception) {
                Timber.d(exception, "NetworkRequest failed")
                showState(NetworkDataState.Error(null))
            }
        }
    }

    private suspend fun showState(newState: NetworkDataState<SearchTurboFilter>) {
        newState.process(
            onLoading = {
                if (state.value !is NetworkDataState.Loading) {
                    screenControls?.loadingController?.showDialog()
                }
            },
            onError = {
                screenControls?.loadingController?.dismissDialog()
                state.value = newState
            },
            onSuccess = { filter ->
                screenControls?.loadingController?.dismissDialog()
                searchFilterBuilder.turboBuilder.filter = filter
                state.value = newState
            },
        )
    }
}
