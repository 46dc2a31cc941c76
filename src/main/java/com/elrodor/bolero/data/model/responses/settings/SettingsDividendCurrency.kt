/*
 * Carries the dividend currency setting decoded with kotlinx.serialization: current and previous
 * values, the offered choices, and flags for impact and updateability.
 */
package com.elrodor.bolero.data.model.responses.settings

import com.elrodor.bolero.data.model.local.settings.DividendCurrency
import kotlinx.serialization.Serializable

@Serializable
data class SettingsDividendCurrency(
    val impacted: Boolean,
    val possibleValues: List<SettingsDividendPossibleValue<DividendCurrency>>?,
    val updateable: Boolean,
    val value: DividendCurrency?,
    val oldValue: DividendCurrency?,
)
