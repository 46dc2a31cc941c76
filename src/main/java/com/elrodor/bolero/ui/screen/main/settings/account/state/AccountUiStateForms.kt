package com.elrodor.bolero.ui.screen.main.settings.account.state

import com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice
import com.elrodor.bolero.data.model.local.settings.DividendChoice
import com.elrodor.bolero.data.model.local.settings.DividendCurrency

/**
 * The account settings' state under the names the loading code gives its parts: each
 * `...Label` is the message shown when that setting can't be changed, and the general meeting
 * choice can be changed when changes may be submitted ([showSubmit]).
 */
fun accountUiState(
    externalCashAccounts: List<Any>?,
    externalCashAccountsEditable: Boolean,
    externalCashAccountsLabel: String,
    dividendCurrency: DividendCurrency?,
    dividendCurrencyEditable: Boolean,
    dividendCurrencyLabel: String,
    dividendChoice: DividendChoice?,
    dividendChoiceEditable: Boolean,
    dividendChoiceLabel: String,
    corporateMeetingChoice: CorporateActionMeetingChoice?,
    showSubmit: Boolean,
) = AccountUiState(
    cashAccounts = externalCashAccounts,
    isCashAccountsEditable = externalCashAccountsEditable,
    nonUpdatableCashAccountMessage = externalCashAccountsLabel,
    dividendCurrency = dividendCurrency,
    isDividendCurrencyEditable = dividendCurrencyEditable,
    nonUpdatableDividendCurrencyMessage = dividendCurrencyLabel,
    dividendChoice = dividendChoice,
    isDividendChoiceEditable = dividendChoiceEditable,
    nonUpdatableDividendChoiceMessage = dividendChoiceLabel,
    corporateMeetingChoice = corporateMeetingChoice,
    isCorporateMeetingChoiceEditable = showSubmit,
)
