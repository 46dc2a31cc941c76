/*
 * Decodes one cash-account balance row from a JSON object and applies streamed partial updates to
 * it. parseModel builds the row from a full object. updateModel walks a delta's keys. It replaces
 * the row through copy for the text fields and writes straight into the row's state holders for
 * the numeric fields. The balances-response handler calls updateModel for single-row deltas and
 * checks whether the result is the same object to decide if the list needs a new row.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class StreamableBalanceUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<CashAccountBalancesResponse.Balance>() {
    override fun parseModel(obj: JsonObject): CashAccountBalancesResponse.Balance {
        return json.decodeFromJsonElement<CashAccountBalancesResponse.Balance>(obj)
    }

    override fun updateModel(
        model: CashAccountBalancesResponse.Balance,
        delta: JsonObject
    ): CashAccountBalancesResponse.Balance {
        // Starts as the given instance and changes only when a text field is in the delta. For
        // example, {"balance": 12.5} writes the state and returns the same object. {"currency":
        // "USD", "balance": 12.5} returns a new instance made by copy.
        var result = model
        for ((key, value) in delta) {
            // Keys without a branch are skipped, so unknown fields leave the row untouched. Keys
            // are applied in the delta's iteration order. A value of the wrong JSON type makes
            // decoding throw.
            when (key) {
                // Plain fields need a new instance, state fields are updated in place
                "rowId" -> result = result.copy(rowId = json.decodeFromJsonElement<String>(value))
                "currencyName" -> result =
                    result.copy(currencyName = json.decodeFromJsonElement<String>(value))
                "currency" -> result =
                    result.copy(currency = json.decodeFromJsonElement<String>(value))
                "balance" -> (result.balance as MutableState<Double>).value =
                    json.decodeFromJsonElement<Double>(value)
                "amountsToBeSettled" -> (result.amountsToBeSettled as MutableState<Double>).value =
                    json.decodeFromJsonElement<Double>(value)
                "value" -> (result.value as MutableState<Double>).value =
                    json.decodeFromJsonElement<Double>(value)
                "valueInDefaultClientCurrency" -> (result.valueInDefaultClientCurrency as MutableState<Double>).value =
                    json.decodeFromJsonElement<Double>(value)

                "collateralAmount" -> (result.collateralAmount as MutableState<Double>).value =
                    json.decodeFromJsonElement<Double>(value)
                "termAmount" -> (result.termAmount as MutableState<Double>).value =
                    json.decodeFromJsonElement<Double>(value)
                "termCollateralAmount" -> (result.termCollateralAmount as MutableState<Double>).value =
                    json.decodeFromJsonElement<Double>(value)
                "blockedAmount" -> (result.blockedAmount as MutableState<Double>).value =
                    json.decodeFromJsonElement<Double>(value)
                "plusAmount" -> (result.plusAmount as MutableState<Double>).value =
                    json.decodeFromJsonElement<Double>(value)
                "fxAmount" -> (result.fxAmount as MutableState<Double>).value =
                    json.decodeFromJsonElement<Double>(value)
            }
        }
        return result
    }
}
