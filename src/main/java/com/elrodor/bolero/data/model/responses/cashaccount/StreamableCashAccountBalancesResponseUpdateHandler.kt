/*
 * Keeps a cash-account balances response in step with a stream of JSON messages. The response is
 * decoded once; top-level deltas then update its total and currency. The base handler's hooks read
 * the "rows" collection, write it, create entries from JSON and patch single rows. The total and
 * the row list live in state holders that are written in place, so the same response object stays
 * in use unless the currency changes, which builds a new one. Row deltas go to a nested balance
 * handler, and a row is swapped only when that handler returns a new instance.
 */
package com.elrodor.bolero.data.model.responses.cashaccount

import androidx.compose.runtime.MutableState
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.network.request.streaming.streamable.StreamingUpdateHandler
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.decodeFromJsonElement

class StreamableCashAccountBalancesResponseUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<CashAccountBalancesResponse>() {
    /**
     * Shares this handler's Json, so rows decode with the same settings as the response.
     */
    private val balanceHandler = StreamableBalanceUpdateHandler(json)
    override fun parseModel(obj: JsonObject): CashAccountBalancesResponse {
        return json.decodeFromJsonElement<CashAccountBalancesResponse>(obj)
    }

    override fun updateModel(
        model: CashAccountBalancesResponse,
        delta: JsonObject
    ): CashAccountBalancesResponse {
        var result = model

        for ((key, value) in delta) {
            when (key) {
                "totalAmount" -> (result.totalAmount as MutableState<Double>).value =
                    json.decodeFromJsonElement<Double>(value)
                "defaultClientCurrency" -> {
                    val defaultClientCurrency = json.decodeFromJsonElement<String>(value)
                    // Passes the existing rows and totalAmount state holders along. A later key in
                    // the same delta therefore writes into the holders that the new response
                    // keeps.
                    result = CashAccountBalancesResponse(
                        rows = result.rows,
                        totalAmount = result.totalAmount,
                        defaultClientCurrency = defaultClientCurrency,
                    )
                }

                "rows" -> (result.rows as MutableState<ImmutableList<CashAccountBalancesResponse.Balance>>).value =
                    json.decodeFromJsonElement(
                        ImmutableListSerializer(CashAccountBalancesResponse.Balance.serializer()),
                        value
                    )
            }
        }

        return result
    }

    override fun getCollection(
        name: String,
        model: CashAccountBalancesResponse
    ): ImmutableList<RowItem>? {
        // Only "rows" is a collection here; any other name returns null.
        return when (name) {
            "rows" -> model.rows.value
            else -> null
        }
    }

    override fun setCollection(
        model: CashAccountBalancesResponse,
        name: String,
        newCollection: PersistentList<out RowItem>
    ): CashAccountBalancesResponse {
        return when (name) {
            "rows" -> model.apply { (rows as MutableState<ImmutableList<*>>).value = newCollection }
            else -> model
        }
    }

    override fun createRow(name: String, element: JsonElement): RowItem {
        // Unknown names throw IllegalStateException through error. The other hooks fall back to
        // the model or null instead.
        return when (name) {
            "rows" -> json.decodeFromJsonElement<CashAccountBalancesResponse.Balance>(element)
            else -> error("Unknown collection name $name")
        }
    }

    override fun updateRow(
        model: CashAccountBalancesResponse,
        name: String,
        rowId: String,
        delta: JsonObject
    ): CashAccountBalancesResponse {
        return when (name) {
            "rows" -> {
                // When the list state holds null, the delta is dropped and the model is returned
                // as it is.
                val rows = model.rows.value ?: return model
                // indexOfFirst gives -1 when no row has this rowId, and the delta is then ignored.
                // With duplicate ids, only the first match is updated.
                val index = rows.indexOfFirst { it.rowId == rowId }
                if (index != -1) {
                    val updatedRow = balanceHandler.updateModel(rows[index], delta)
                    // Only replace the row when the update produced a new instance
                    if (updatedRow !== rows[index]) {
                        return replaceRow(model, index, updatedRow)
                    }
                }
                model
            }

            else -> model
        }
    }
}
