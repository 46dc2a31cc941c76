/*
 * Holds one shared Json configuration that skips unknown keys, omits nulls, coerces invalid input
 * values to defaults and encodes defaults.
 */
package com.elrodor.bolero.util

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.json.Json

internal object SerializerUtil {

    @OptIn(ExperimentalSerializationApi::class)
    val json = Json {
        ignoreUnknownKeys = true
        explicitNulls = false
        coerceInputValues = true
        encodeDefaults = true
        allowSpecialFloatingPointValues = true
    }
}
