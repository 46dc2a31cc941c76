/*
 * Holds what the option detail fetch code shares: jobs and observable detail states keyed by
 * notation, an order permission flag and the portfolio state. The fetch classes write detailStates
 * through ?., so a notation with no entry in the map gets no update.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import androidx.compose.runtime.MutableState
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.permission.PermissionType
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.PermissionProvider
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn

class HotspotOptionDetailViewModel(
    @JvmField
    val serviceRequestHandler: ServiceRequestHandler,
    private val permissionProvider: PermissionProvider,
    val accountProvider: AccountProvider,
    private val portfolioProvider: PortfolioProvider
) : ViewModel() {

    val optionCache = mutableMapOf<String, Job?>()
    /**
     * One observable state per notation, written by the loading, timeout, error and response
     * steps.
     */
    val detailStates = mutableMapOf<String, MutableState<NetworkDataState<HotspotOptionDetailResponse?>>>()

    /**
     * The permission is checked once, eagerly in viewModelScope, and the flag reads false until
     * that check emits; it is never checked again.
     */
    val orderPermission = flow {
        val hasPermission = permissionProvider.hasPermission(PermissionType.ORDERS_ORDER_INSERT)
        emit(hasPermission)
    }.stateIn(
        scope = viewModelScope,
        started = SharingStarted.Eagerly,
        initialValue = false
    )

    /**
     * Read once at construction from the current account, so a later account change does not
     * update it.
     */
    val iwNotation = accountProvider.currentAccount.value?.defaultCurrency?.value ?: ""

    /** The portfolio positions, for the position in the option shown. */
    val portfolioState get() = portfolioProvider.readOnlyNetworkState
}
