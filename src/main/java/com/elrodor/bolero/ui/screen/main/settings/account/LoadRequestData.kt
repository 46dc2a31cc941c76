/*
 * Builds the account screen state by combining the contact-info and meeting-choice flows. Each
 * contact-info result is turned into an AccountUiState with masked cash accounts, localized labels
 * and a permission-based submit flag, and every combined state goes to an AccountStateObserver.
 * The busy flag is raised before collection starts.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import com.elrodor.bolero.data.model.local.permission.PermissionType
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.screen.main.settings.account.state.AccountUiState
import com.elrodor.bolero.ui.screen.main.settings.account.state.accountUiState
import kotlinx.coroutines.flow.combine

internal suspend fun AccountViewModel.loadRequestData() {
    busyController.setBusy(true)
    // combine emits again whenever either flow emits, pairing the latest value of each.
    combine(
        loadContactInfo(),
        loadCorporateMeetingChoice()
    ) { state, meetingChoice ->
        state.transform { response ->
            accountUiState(
                externalCashAccounts = response.externalCashAccounts?.map { account ->
                    val sb = StringBuilder()
                    // A null account value becomes empty, so the loop appends nothing and the
                    // fallback string below is used.
                    val accountValue = account.value.orEmpty()
                    val mask = "#### #### #### ####"
                    var maskIndex = 0
                    var accountIndex = 0

                    // Each '#' takes one account character and spaces are copied, so
                    // "BE1234567890" gives "BE12 3456 7890". The loop stops at the end of either
                    // string, so no trailing space is added and characters past the sixteenth are
                    // dropped.
                    while (maskIndex < mask.length && accountIndex < accountValue.length) {
                        if (mask[maskIndex] == '#') {
                            sb.append(accountValue[accountIndex])
                            accountIndex++
                        } else {
                            sb.append(mask[maskIndex])
                        }
                        maskIndex++
                    }

                    // An empty result is replaced by a resource string.
                    sb.toString().ifBlank { controls.resources.getString(2131822390) }
                },
                externalCashAccountsEditable = response.externalCashAccounts?.any { it.updateable } == true,
                externalCashAccountsLabel = controls.resources.getString(2131822436),
                dividendCurrency = response.dividendCurrency?.value,
                dividendCurrencyEditable = response.dividendCurrency?.updateable == true,
                dividendCurrencyLabel = controls.resources.getString(2131822400),
                dividendChoice = response.dividendChoice?.value,
                dividendChoiceEditable = response.dividendChoice?.updateable == true,
                dividendChoiceLabel = controls.resources.getString(2131822395),
                corporateMeetingChoice = meetingChoice.asSuccess()?.data?.currentValue,
                showSubmit = permissionProvider.hasPermission(PermissionType.ORDERS_ORDER_INSERT),
            )
        }
    }.collect(AccountStateObserver(this))
}
