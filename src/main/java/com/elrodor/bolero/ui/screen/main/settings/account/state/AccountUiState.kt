/*
 * Holds the account settings screen state as four nullable values: cash accounts, dividend
 * currency, dividend choice and corporate meeting choice. Each value has its own editable flag,
 * and the first three also carry a message string.
 */
package com.elrodor.bolero.ui.screen.main.settings.account.state

import com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice
import com.elrodor.bolero.data.model.local.settings.DividendChoice
import com.elrodor.bolero.data.model.local.settings.DividendCurrency

data class AccountUiState(
    val cashAccounts: List<Any>?,
    val isCashAccountsEditable: Boolean,
    val nonUpdatableCashAccountMessage: String,
    val dividendCurrency: DividendCurrency?,
    val isDividendCurrencyEditable: Boolean,
    val nonUpdatableDividendCurrencyMessage: String,
    val dividendChoice: DividendChoice?,
    val isDividendChoiceEditable: Boolean,
    val nonUpdatableDividendChoiceMessage: String,
    val corporateMeetingChoice: CorporateActionMeetingChoice?,
    val isCorporateMeetingChoiceEditable: Boolean,
)
