/*
 * Reloads cash-out data once the external-transfer permission is confirmed: pending transfers and
 * balance each reload only when their state is not Success, or when force is true.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer

import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.permission.PermissionType
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.launch

internal suspend fun CashAccountTransferViewModel.initCashOut(force: Boolean) {
    isCashAccountManagementGranted.value = permissionProvider.hasPermission(PermissionType.CASH_EXTERNAL_ACCOUNT_TRANSFER)
    // Null counts as not granted, so nothing loads.
    if (isCashAccountManagementGranted.value != true) return
    if (portfolioState.value !is NetworkDataState.Success || force) {
        // Cancelling the old job first keeps repeated calls from stacking collectors.
        cashOutJob?.cancel()
        cashOutJob = viewModelScope.launch {
            accountProvider.currentAccount.collectFlow(this, TransferPendingFetcher(this, this@initCashOut))
        }
    }
    if (balanceState.value !is NetworkDataState.Success || force) {
        balanceJob?.cancel()
        balanceJob = viewModelScope.launch {
            fetchBalance()
        }
    }
}
