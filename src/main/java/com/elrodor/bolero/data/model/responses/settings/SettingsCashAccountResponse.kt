/*
 * Serializable cash-account settings response; all fields default to null, so missing JSON keys
 * still decode.
 */
package com.elrodor.bolero.data.model.responses.settings

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key dividendCaop maps onto dividendChoice, so renaming that property leaves the wire
 * format unchanged.
 */
@Serializable
data class SettingsCashAccountResponse(
    var dividendCurrency: SettingsDividendCurrency? = null,
    @SerialName("dividendCaop") var dividendChoice: SettingsDividendChoice? = null,
    var externalCashAccounts: List<SettingsExternalCashAccount>? = null,
)
