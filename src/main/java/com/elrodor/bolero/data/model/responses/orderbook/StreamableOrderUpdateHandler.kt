/*
 * Applies a JSON delta to one Order row, field by field. Fields that the Order holds in
 * MutableState are overwritten in place, while every other recognised field is replaced through
 * copy(). The result is therefore the same instance only when the delta touched nothing but
 * state-backed fields. StreamableOrderBookResponseUpdateHandler.updateRow relies on that identity
 * to decide whether a row must be swapped in its list.
 */
package com.elrodor.bolero.data.model.responses.orderbook

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.model.responses.orderbook.OrderBookResponse.Order
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.serializer

/**
 * Holds no state besides the Json instance, so one handler can serve every row.
 */
class StreamableOrderUpdateHandler(private val json: Json) : StreamingUpdateHandler<Order>() {

    /**
     * Decodes a complete Order from a JSON object with its generated serializer.
     */
    override fun parseModel(data: JsonObject): Order {
        return json.decodeFromJsonElement(Order.serializer(), data)
    }

    /**
     * Entries are applied in the delta's order, and unknown keys are ignored. rowId, securityName,
     * securityType and transactionType decode with non-nullable serializers, so a JSON null for
     * them fails with a SerializationException. The same happens for offline, status and statusId,
     * whose serializer() takes its non-null type from the cast target.
     */
    override fun updateModel(model: Order, delta: JsonObject): Order {
        // copy() copies property references, so the original and every copy share the same
        // MutableState objects, and a state write also shows on the original. Example:
        // {"status":"x"} sets status and returns model itself. {"status":"x","limitPrice":1.5}
        // also returns a copy with the new limitPrice, which the caller then swaps into the list.
        var nextModel = model
        // State-backed fields are updated in place; all other fields produce a copy.
        delta.entries.forEach { entry ->
            when (entry.key) {
                "limitPrice" -> nextModel =
                    nextModel.copy(limitPrice = json.decodeFromJsonElement(Float.serializer().nullable, entry.value))

                "offline" -> (nextModel.offline as MutableState<Boolean>).value =
                    json.decodeFromJsonElement(serializer(), entry.value)

                "triggerCurrency" -> nextModel =
                    nextModel.copy(triggerCurrency = json.decodeFromJsonElement(String.serializer().nullable, entry.value))

                "quantity" -> (nextModel.quantity as MutableState<Double?>).value = json.decodeFromJsonElement(serializer(), entry.value)
                "limitCurrency" -> nextModel = nextModel.copy(limitCurrency = json.decodeFromJsonElement(String.serializer().nullable, entry.value))
                "orderId" -> nextModel = nextModel.copy(orderId = json.decodeFromJsonElement(String.serializer().nullable, entry.value))
                "status" -> (nextModel.status as MutableState<String>).value = json.decodeFromJsonElement(serializer(), entry.value)
                "totalPrice" -> (nextModel.totalPrice as MutableState<Double?>).value = json.decodeFromJsonElement(serializer(), entry.value)
                "orderType" -> nextModel = nextModel.copy(orderType = json.decodeFromJsonElement(String.serializer().nullable, entry.value))
                "priceCurrency" -> nextModel = nextModel.copy(priceCurrency = json.decodeFromJsonElement(String.serializer().nullable, entry.value))
                "underlyingIwNotation" -> nextModel = nextModel.copy(
                    underlyingIwNotation = json.decodeFromJsonElement(String.serializer().nullable, entry.value)
                )
                "validUntil" -> nextModel = nextModel.copy(validUntil = json.decodeFromJsonElement(Long.serializer().nullable, entry.value))
                "date" -> nextModel = nextModel.copy(date = json.decodeFromJsonElement(Long.serializer().nullable, entry.value))
                "logo" -> nextModel = nextModel.copy(logo = json.decodeFromJsonElement(String.serializer().nullable, entry.value))
                "price" -> (nextModel.price as MutableState<Double?>).value = json.decodeFromJsonElement(serializer(), entry.value)
                "rowId" -> nextModel = nextModel.copy(rowId = json.decodeFromJsonElement(String.serializer(), entry.value))
                "triggerPrice" -> nextModel = nextModel.copy(triggerPrice = json.decodeFromJsonElement(Float.serializer().nullable, entry.value))
                "totalCurrency" -> nextModel = nextModel.copy(totalCurrency = json.decodeFromJsonElement(String.serializer().nullable, entry.value))
                "hasOptions" -> nextModel = nextModel.copy(hasOptions = json.decodeFromJsonElement(Boolean.serializer().nullable, entry.value))
                "securityName" -> nextModel = nextModel.copy(securityName = json.decodeFromJsonElement(String.serializer(), entry.value))
                "securityType" -> nextModel = nextModel.copy(securityType = json.decodeFromJsonElement(String.serializer(), entry.value))
                "comment" -> (nextModel.comment as MutableState<String?>).value = json.decodeFromJsonElement(serializer(), entry.value)
                "modifiable" -> nextModel = nextModel.copy(modifiable = json.decodeFromJsonElement(Boolean.serializer().nullable, entry.value))
                "openQuantity" -> (nextModel.openQuantity as MutableState<Double?>).value = json.decodeFromJsonElement(serializer(), entry.value)
                "transactionType" -> nextModel = nextModel.copy(transactionType = json.decodeFromJsonElement(String.serializer(), entry.value))
                "statusId" -> (nextModel.statusId as MutableState<String>).value = json.decodeFromJsonElement(serializer(), entry.value)
                "cancelable" -> nextModel = nextModel.copy(cancelable = json.decodeFromJsonElement(Boolean.serializer().nullable, entry.value))
                "iwNotation" -> nextModel = nextModel.copy(iwNotation = json.decodeFromJsonElement(String.serializer().nullable, entry.value))
            }
        }

        // This is either the untouched input or the last copy made, with all in-place state writes
        // already applied.
        return nextModel
    }
}
