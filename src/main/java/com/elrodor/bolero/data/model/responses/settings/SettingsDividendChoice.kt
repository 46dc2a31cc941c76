/*
 * Serializable dividend-choice setting: current and previous DividendChoice values, the possible
 * values, and flags for whether it is impacted or updateable.
 */
package com.elrodor.bolero.data.model.responses.settings

import com.elrodor.bolero.data.model.local.settings.DividendChoice
import kotlinx.serialization.Serializable

@Serializable
data class SettingsDividendChoice(
    val impacted: Boolean,
    val possibleValues: List<SettingsDividendPossibleValue<DividendChoice>>?,
    val updateable: Boolean,
    val value: DividendChoice?,
    val oldValue: DividendChoice?,
)
