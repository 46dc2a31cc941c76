/*
 * Keeps a cash-account transfer balance response in step with streamed JSON messages. A full
 * object is decoded once. Later deltas update the amounts, the count and the rows list by writing
 * their state holders in place, and only a defaultClientCurrency change builds a new response. The
 * collection hooks read, replace and create "rows" entries. Per-row deltas go to a nested transfer
 * balance handler, whose result is put into the list only when it is a new instance.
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

class StreamableCashAccountTransferBalanceResponseUpdateHandler(
    private val json: Json,
) : StreamingUpdateHandler<CashAccountTransferBalanceResponse>() {
    /**
     * Does the per-row work for updateRow, decoding with the same Json as this handler.
     */
    private val transferBalanceHandler = StreamableTransferBalanceUpdateHandler(json)
    override fun parseModel(obj: JsonObject): CashAccountTransferBalanceResponse {
        return json.decodeFromJsonElement<CashAccountTransferBalanceResponse>(obj)
    }

    override fun updateModel(
        model: CashAccountTransferBalanceResponse,
        delta: JsonObject
    ): CashAccountTransferBalanceResponse {
        var result = model

        // Keys without a branch are ignored, and keys apply in the delta's order. A state write
        // that follows defaultClientCurrency therefore lands in the holder carried into the new
        // response.
        for ((key, value) in delta) {
            when (key) {
                "totalAmount" -> (result.totalAmount as MutableState<Double>).value =
                    json.decodeFromJsonElement<Double>(value)
                "total" -> (result.total as MutableState<Long>).value =
                    json.decodeFromJsonElement<Long>(value)
                "pendingTransfers" -> (result.pendingTransfers as MutableState<Double>).value =
                    json.decodeFromJsonElement<Double>(value)

                "defaultClientCurrency" -> {
                    val defaultClientCurrency = json.decodeFromJsonElement<String>(value)
                    // The arguments are positional, so their order must match the constructor's
                    // parameters. The existing state holders are passed on rather than rebuilt.
                    result = CashAccountTransferBalanceResponse(
                        result.rows,
                        defaultClientCurrency,
                        result.pendingTransfers,
                        result.totalAmount,
                        result.total,
                    )
                }

                "rows" -> (result.rows as MutableState<ImmutableList<CashAccountTransferBalanceResponse.TransferBalance>>).value =
                    json.decodeFromJsonElement(
                        ImmutableListSerializer(CashAccountTransferBalanceResponse.TransferBalance.serializer()),
                        value
                    )
            }
        }

        return result
    }

    override fun getCollection(
        name: String,
        model: CashAccountTransferBalanceResponse
    ): ImmutableList<RowItem>? {
        // Only "rows" is exposed; other names return null.
        return when (name) {
            "rows" -> model.rows.value
            else -> null
        }
    }

    override fun setCollection(
        model: CashAccountTransferBalanceResponse,
        name: String,
        newCollection: PersistentList<out RowItem>
    ): CashAccountTransferBalanceResponse {
        // For "rows", the new list goes into the existing state and the same model is returned.
        // Other names leave the model untouched.
        return when (name) {
            "rows" -> model.apply { (rows as MutableState<ImmutableList<*>>).value = newCollection }
            else -> model
        }
    }

    override fun createRow(name: String, element: JsonElement): RowItem {
        // The element must decode as a TransferBalance; unknown names throw IllegalStateException.
        return when (name) {
            "rows" -> json.decodeFromJsonElement<CashAccountTransferBalanceResponse.TransferBalance>(
                element
            )

            else -> error("Unknown collection name $name")
        }
    }

    override fun updateRow(
        model: CashAccountTransferBalanceResponse,
        name: String,
        rowId: String,
        delta: JsonObject
    ): CashAccountTransferBalanceResponse {
        return when (name) {
            "rows" -> {
                // A null list means there is nothing to patch, so the model is returned unchanged.
                val rows = model.rows.value ?: return model
                // A result of -1 means no row matches, and the delta is dropped. With duplicate
                // ids, only the first row is updated.
                val index = rows.indexOfFirst { it.rowId == rowId }
                if (index != -1) {
                    // If the nested handler returns the very same object, any change it made is
                    // already on that row, so the list is left as is.
                    val updatedRow = transferBalanceHandler.updateModel(rows[index], delta)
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
