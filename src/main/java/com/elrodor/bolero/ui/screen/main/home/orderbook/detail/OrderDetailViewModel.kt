package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.OrderProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class OrderDetailViewModel(
    private val serviceRequestHandler: ServiceRequestHandler,
    private val accountProvider: AccountProvider,
    orderProvider: OrderProvider,
    private val permissionProvider: PermissionProvider,
) : ViewModel() {

    /**
     * Both lateinit properties must be set before any cancel handler runs, because those handlers
     * read them and an unset property throws.
     */
    lateinit var controls: ScreenControls
    lateinit var navigator: SignNavigator

    /**
     * Null until assigned after construction; nothing here fills it in.
     */
    var orderId: String? = null
    var orderNumber: String? = null

    private var loadJob: Job? = null
    private var modifyJob: Job? = null
    private var cancelJob: Job? = null
    private var refreshJob: Job? = null

    /**
     * Compose state, so changes trigger recomposition; every state starts as Loading.
     */
    private var modifyState by mutableStateOf<NetworkDataState>(NetworkDataState.Loading)
    private var cancelState by mutableStateOf<NetworkDataState>(NetworkDataState.Loading)
    private var orderState by mutableStateOf<NetworkDataState>(NetworkDataState.Loading)

    /**
     * Checked once, on first collection, against the account selected at that moment. It reads
     * false until the check emits, so modify stays unavailable while loading.
     */
    val hasModifyPermission = flow {
        emit(
            permissionProvider.isAllowedFor(
                ModifyOrder,
                accountId = accountProvider.selectedAccountId
            )
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    /**
     * Same one-time check as for modify, also false until it resolves.
     */
    val hasCancelPermission = flow {
        emit(
            permissionProvider.isAllowedFor(
                CancelOrder,
                accountId = accountProvider.selectedAccountId
            )
        )
    }.stateIn(viewModelScope, SharingStarted.Lazily, false)

    companion object {
        // Request code passed to the sign flow when cancelling an order
        internal const val REQUEST_CODE_ORDER_DETAIL = 15665
    }
}
