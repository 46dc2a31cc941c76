/*
 * Holds the IPO list state for the screen and starts loading it. init asks the provider to
 * refresh, launches a coroutine that collects the provider's state through an IpoStateCollector
 * bound to this view model, and stores the current time as the overview's viewed time. The state
 * starts as Loading.
 */
package com.elrodor.bolero.ui.screen.main.ipo

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.ipo.IpoOverviewResponse
import com.elrodor.bolero.data.provider.data.IpoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.storage.GlobalStorage
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.launch

class IpoViewModel(
    val ipoProvider: IpoProvider,
    val globalStorage: GlobalStorage,
) : ViewModel() {
    /**
     * A Compose state, so replacing its value recomposes the screen.
     */
    val ipoState = mutableStateOf<NetworkDataState<List<IpoOverviewResponse.Row>>>(NetworkDataState.Loading)

    /** The same state under the name the provider's collector writes it by. */
    @JvmField
    val overviewState = ipoState

    fun init(controls: ScreenControls) {
        ipoProvider.refresh(false)
        // Each call launches a new collector, so init should run only once per instance, as the
        // screen's keyed effect ensures.
        requestIpos()
        viewModelScope.launch {
            // The time is in milliseconds since the epoch, and the write runs in its own coroutine
            // that is cancelled with the view model.
            globalStorage.storeViewedIpoOverviewOn(System.currentTimeMillis())
        }
    }

    /**
     * Returns the Job. Collection lasts until viewModelScope is cancelled when the view model is
     * cleared, or until the provider's flow ends.
     */
    fun requestIpos() = viewModelScope.launch {
        ipoProvider.state.collect(IpoStateCollector(this@IpoViewModel))
    }
}
