/*
 * Holds the state the IPO detail screen shares: the detail response, the order-sheet flag and
 * whether ordering is allowed. canOrder combines the loaded detail with the order permission,
 * which a flow fetches once when the view model is created.
 */
package com.elrodor.bolero.ui.screen.main.ipo.detail

import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.permission.PermissionType
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.IpoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class IpoDetailViewModel(
    val ipoProvider: IpoProvider,
    val permissionProvider: PermissionProvider,
) : ViewModel() {
    var ipoDetailJob: Job? = null
    val showOrderSheet = mutableStateOf(false)
    val isBusy = mutableStateOf(false)
    /**
     * The checks run in order, and each of these gives false: loading, no success data, a
     * forbidden subscription, a state other than OPEN or PEND_BALANCE, or no permission. For
     * example, a loaded PEND_BALANCE detail that is not forbidden, with permission granted, gives
     * true. The lambda runs only when read, so the properties declared below are set by then.
     */
    val canOrder = derivedStateOf {
        if (ipoDetailState.value is NetworkDataState.Loading) return@derivedStateOf false
        val ipoDetail = ipoDetailState.value.asSuccess()?.data ?: return@derivedStateOf false
        if (ipoDetail.subscriptionForbidden) return@derivedStateOf false
        if (ipoDetail.state != IpoDetailResponse.SubscriptionState.OPEN && ipoDetail.state != IpoDetailResponse.SubscriptionState.PEND_BALANCE) return@derivedStateOf false
        if (!orderPermissionGranted.value) return@derivedStateOf false
        true
    }

    private val orderPermissionGranted = mutableStateOf(false)

    /**
     * Starts eagerly at construction and copies the answer into orderPermissionGranted, so
     * canOrder can react to it. orderPermissionGranted must stay declared above this line, since
     * the flow may write to it during construction. Both read false until the answer arrives.
     */
    val hasOrderPermission = flow {
        val granted = permissionProvider.hasPermission(PermissionType.ORDERS_ORDER_INSERT)
        orderPermissionGranted.value = granted
        emit(granted)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Starts as Loading and is replaced by each value the screen's request callback delivers.
     */
    val ipoDetailState = mutableStateOf<NetworkDataState<IpoDetailResponse>>(NetworkDataState.Loading)
}
