/*
 * Keeps a streamed alert up to date: parseModel decodes a full AlertsResponse.Alert from a JSON
 * object, and updateModel applies a partial object key by key. Fields held in Compose state
 * (prices, operand, operator, trigger value, active flag, failure messages, channels and daily
 * change) are written in place so that observers see the new value. Plain fields are replaced
 * through data-class copies. Because copy is shallow, the returned alert and the model passed in
 * share those state holders.
 */
package com.elrodor.bolero.data.model.responses.alerts

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

class StreamableAlertUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<AlertsResponse.Alert>() {
    override fun parseModel(delta: JsonObject): AlertsResponse.Alert {
        return json.decodeFromJsonElement(AlertsResponse.Alert.serializer(), delta)
    }

    /**
     * Each key maps to a distinct field, so the order of keys in delta does not change the result.
     * Example: for {"lastPrice": 12.5, "status": "TRIGGERED"} the existing lastPrice state is set
     * to 12.5, which the old model also shows, and a new copy carries the new status.
     */
    override fun updateModel(model: AlertsResponse.Alert, delta: JsonObject): AlertsResponse.Alert {
        // copy starts as the model itself, so if only state-backed keys arrive, the same instance
        // is returned after its states were mutated.
        var copy = model
        // Keys not listed below are ignored. Nullable serializers let fields such as comment or
        // logo be cleared with a JSON null, while a null for alertId, rowId or a state-backed
        // field throws a SerializationException. The casts require those state-backed fields to
        // hold MutableState instances.
        delta.forEach { (key, value) ->
            when (key) {
                "initialPrice" -> (copy.initialPrice as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                "lastPrice" -> (copy.lastPrice as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                "iwNotation" -> copy = copy.copy(iwNotation = json.decodeFromJsonElement(String.serializer().nullable, value))
                "comment" -> copy = copy.copy(comment = json.decodeFromJsonElement(String.serializer().nullable, value))
                "status" -> copy = copy.copy(status = json.decodeFromJsonElement(String.serializer().nullable, value))
                "securityType" -> copy = copy.copy(securityType = json.decodeFromJsonElement(String.serializer().nullable, value))
                "expirationTimestamp" -> copy = copy.copy(expirationTimestamp = json.decodeFromJsonElement(Long.serializer().nullable, value))
                "operand" -> (copy.operand as MutableState<String>).value = json.decodeFromJsonElement(String.serializer(), value)
                "operator" -> (copy.operator as MutableState<String>).value = json.decodeFromJsonElement(String.serializer(), value)
                "triggerValue" -> (copy.triggerValue as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                "currency" -> copy = copy.copy(currency = json.decodeFromJsonElement(String.serializer().nullable, value))
                "alertId" -> copy = copy.copy(alertId = json.decodeFromJsonElement(String.serializer(), value))
                "rowId" -> copy = copy.copy(rowId = json.decodeFromJsonElement(String.serializer(), value))
                "securityName" -> copy = copy.copy(securityName = json.decodeFromJsonElement(String.serializer().nullable, value))
                "underlyingIwNotation" -> copy = copy.copy(underlyingIwNotation = json.decodeFromJsonElement(String.serializer().nullable, value))
                "logo" -> copy = copy.copy(logo = json.decodeFromJsonElement(String.serializer().nullable, value))
                "triggerValueCurrency" -> copy = copy.copy(triggerValueCurrency = json.decodeFromJsonElement(String.serializer().nullable, value))
                "offline" -> copy = copy.copy(offline = json.decodeFromJsonElement(Boolean.serializer().nullable, value))
                "active" -> (copy.active as MutableState<Boolean>).value = json.decodeFromJsonElement(Boolean.serializer(), value)
                "failureMessages" -> (copy.failureMessages as MutableState<List<String>>).value = json.decodeFromJsonElement(ListSerializer(String.serializer()), value)
                "channels" -> (copy.channels as MutableState<List<String>>).value = json.decodeFromJsonElement(ListSerializer(String.serializer()), value)
                "dailyChangePct" -> (copy.dailyChangePct as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
                "dailyChange" -> (copy.dailyChange as MutableState<Double>).value = json.decodeFromJsonElement(Double.serializer(), value)
            }
        }

        return copy
    }
}
