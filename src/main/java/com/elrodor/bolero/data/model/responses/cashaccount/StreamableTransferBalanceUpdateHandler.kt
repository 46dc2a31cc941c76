/*
 * Turns streamed JSON into a transfer balance in two ways: parseModel decodes a full snapshot, and
 * updateModel merges a partial delta into an existing instance. Numeric fields are updated inside
 * their state holders, and copy passes those same holders by reference. Each numeric change is
 * therefore seen by the original model and every copy made from it. Callers should keep the
 * instance that updateModel returns, because string keys make it a new object.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject

/**
 * Applies streamed deltas to a transfer balance: numeric fields are pushed into their
 * observable state in place, string fields produce an updated copy.
 */
class StreamableTransferBalanceUpdateHandler(
    private val json: Json
) : StreamingUpdateHandler<CashAccountTransferBalanceResponse.TransferBalance>() {
    /**
     * Decodes with the injected Json configuration, so its settings, such as ignoring unknown
     * keys, govern the snapshot.
     */
    override fun parseModel(element: JsonObject): CashAccountTransferBalanceResponse.TransferBalance {
        return json.decodeFromJsonElement(CashAccountTransferBalanceResponse.TransferBalance.serializer(), element)
    }

    /**
     * The warning is suppressed because the Double type argument of MutableState cannot be checked
     * at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override fun updateModel(
        model: CashAccountTransferBalanceResponse.TransferBalance,
        delta: JsonObject
    ): CashAccountTransferBalanceResponse.TransferBalance {
        // result is reassigned for each string key, so several string keys in one delta all reach
        // the returned copy. For example, {"currency":"EUR","balance":10.0} sets the balance state
        // to 10.0 and returns a copy whose currency is EUR.
        var result = model
        // Keys not matched below are ignored.
        delta.forEach { (key, value) ->
            when (key) {
                "balance" -> (result.balance as MutableState<Double>).value =
                    json.decodeFromJsonElement(Double.serializer(), value)
                "rowId" -> result = result.copy(rowId = json.decodeFromJsonElement(String.serializer(), value))
                "value" -> (result.value as MutableState<Double>).value =
                    json.decodeFromJsonElement(Double.serializer(), value)
                "amountsToBeSettled" -> (result.amountsToBeSettled as MutableState<Double>).value =
                    json.decodeFromJsonElement(Double.serializer(), value)
                "currency" -> result = result.copy(currency = json.decodeFromJsonElement(String.serializer(), value))
                "valueInDefaultClientCurrency" -> (result.valueInDefaultClientCurrency as MutableState<Double>).value =
                    json.decodeFromJsonElement(Double.serializer(), value)
                "currencyName" -> result = result.copy(currencyName = json.decodeFromJsonElement(String.serializer(), value))
            }
        }
        // Returns the original model itself when the delta holds only numeric or unknown keys.
        return result
    }
}
