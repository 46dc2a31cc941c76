/*
 * Models the most-traded-stocks reply: a list of stock rows kept in Compose State and serialized
 * through StateSerializer. Each row exposes rowId as its RowItem content and turns its buy or sell
 * transaction count into a fraction of all its transactions.
 */
package com.elrodor.bolero.data.model.responses.ideacenter

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.toPersistentList
import kotlinx.serialization.Serializable

@Serializable
data class MostTradedStocksResponse(
    @Serializable(with = StateSerializer::class)
    val rows: State<List<Row>> = mutableStateOf(emptyList<Row>().toPersistentList())
) {
    @Serializable
    data class Row(
        val rowId: String,
        val currency: String,
        val dailyChange: Double?,
        val dailyChangePct: Double?,
        val isin: String,
        val iwNotation: String,
        val lastPrice: Double?,
        val marketCode: String,
        val marketName: String,
        val name: String,
        val offline: Boolean,
        val volumeBuyAmount: Double,
        val volumeBuyTransactions: Double?,
        val volumeSellAmount: Double,
        val volumeSellTransactions: Double?
    ) : RowItem {
        /**
         * Satisfies RowItem by returning rowId as the row's content.
         */
        override fun getContent(): String {
            return rowId
        }

        // Share of the given transaction volume in the combined buy and sell transactions.
        fun getVolumeShare(volumeTransactions: Double?): Float {
            // Any missing count yields 0 rather than a null-propagating result.
            if (volumeBuyTransactions == null || volumeSellTransactions == null || volumeTransactions == null) {
                return 0f
            } else {
                val total = volumeBuyTransactions + volumeSellTransactions
                // Guards against division by zero when both counts are 0.0.
                if (total == 0.0) {
                    return 0f
                } else {
                    // With buy 3 and sell 1, passing volumeBuyTransactions gives 3 / 4 = 0.75.
                    return (volumeTransactions / total).toFloat()
                }
            }
        }
    }
}
