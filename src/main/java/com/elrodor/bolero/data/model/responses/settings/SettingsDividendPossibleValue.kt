/*
 * One selectable setting value of type T with its description, both nullable.
 */
package com.elrodor.bolero.data.model.responses.settings

import kotlinx.serialization.Serializable

@Serializable
data class SettingsDividendPossibleValue<T>(
    val registrationId: T?,
    val description: String?,
)
