/*
 * Carries the option lists for a cash-account history filter form; all four lists are nullable, so
 * callers must handle a null list.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import com.elrodor.bolero.data.model.responses.orderbook.OptionsList
import kotlinx.serialization.Serializable

@Serializable
data class CashAccountHistoryFilterFormResponse(
    val accountTypes: OptionsList<String>?,
    val currencies: OptionsList<String>?,
    val securityTypes: OptionsList<String>?,
    val transactionTypes: OptionsList<String>?,
)
