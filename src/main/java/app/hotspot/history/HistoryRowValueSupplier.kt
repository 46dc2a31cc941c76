/*
 * Each call returns the row's transaction date for index 0 and its total value for every other
 * index.
 */
package app.hotspot.history

import com.elrodor.bolero.data.model.responses.hotspot.HotspotHistoryResponse

class HistoryRowValueSupplier(
    val row: HotspotHistoryResponse.Row,
    val index: Int,
) : () -> Any? {

    override fun invoke() = when (index) {
        0 -> row.transactionDate
        else -> row.totalValue
    }
}
