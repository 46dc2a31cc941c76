/*
 * Holds the state of the order detail screen: network states for the order detail, deposit slip
 * and summary, two permission flags, and the jobs that fill them. Each fetch or cancel call
 * launches a block in viewModelScope and passes it this view model, so all of that work stops when
 * the view model is cleared. The screen must assign controls, navigator and the order fields
 * before the blocks and the cancel handlers read them.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.orderbook.OrderDepositSlipResponse
import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.OrderProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class OrderDetailViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    orderProvider: OrderProvider,
    val permissionProvider: PermissionProvider,
) : ViewModel() {

    /**
     * Read by CancelErrorHandler and CancelSignHandler; reading either before it is assigned
     * throws UninitializedPropertyAccessException.
     */
    lateinit var controls: ScreenControls
    lateinit var navigator: SignNavigator

    /**
     * Unset until the screen assigns them after construction; nothing here fills them in.
     */
    lateinit var orderId: String
    lateinit var iwNotation: String
    var orderNumber: String? = null

    /**
     * Each fetch or cancel method cancels its stored job before storing a new one, so repeated
     * calls leave only one running; fetchSummary keeps no job, so its calls can overlap.
     */
    private var loadJob: Job? = null
    private var modifyJob: Job? = null
    private var cancelJob: Job? = null
    var refreshJob: Job? = null

    /**
     * State flows the screen collects: the order detail, its deposit slips and the instrument's
     * summary. Every state starts as Loading.
     */
    val modifyState = MutableStateFlow<NetworkDataState<OrderDetailResponse>>(NetworkDataState.Loading)
    val cancelState = MutableStateFlow<NetworkDataState<OrderDepositSlipResponse>>(NetworkDataState.Loading)
    val summaryState = MutableStateFlow<NetworkDataState<HotspotSummaryResponse>>(NetworkDataState.Loading)
    /**
     * Compose state that starts at false; writing to it recomposes whatever reads it.
     */
    val showKey = mutableStateOf(false)

    /**
     * Assigning a value equal to the current one emits nothing, because StateFlow conflates equal
     * values.
     */
    fun updateModifyState(state: NetworkDataState<OrderDetailResponse>) {
        modifyState.value = state
    }

    fun updateCancelState(state: NetworkDataState<OrderDepositSlipResponse>) {
        cancelState.value = state
    }

    fun fetchOrderDetails() {
        loadJob?.cancel()
        loadJob = viewModelScope.launch { FetchOrderDetailsBlock(this@OrderDetailViewModel)(this) }
    }

    fun fetchOrderDepositSlip() {
        modifyJob?.cancel()
        modifyJob = viewModelScope.launch { FetchOrderDepositSlipCollector(this@OrderDetailViewModel)(this) }
    }

    fun fetchSummary() {
        viewModelScope.launch { FetchSummaryLauncher(this@OrderDetailViewModel)(this) }
    }

    fun cancelOrder() {
        cancelJob?.cancel()
        cancelJob = viewModelScope.launch { collectCancelOrder(this@OrderDetailViewModel) }
    }

    /**
     * Lazily starts the permission block at the first collector, not during construction, and
     * keeps it running until viewModelScope ends; collectors see false until the block emits.
     */
    val hasModifyPermission = flow(HasModifyPermissionBlock(this)).stateIn(viewModelScope, SharingStarted.Lazily, false)

    val hasCancelPermission = flow(HasCancelPermissionBlock(this)).stateIn(viewModelScope, SharingStarted.Lazily, false)

    companion object {
        // Request code passed to the sign flow when cancelling an order
        internal const val REQUEST_CODE_ORDER_DETAIL = 15665
    }
}
