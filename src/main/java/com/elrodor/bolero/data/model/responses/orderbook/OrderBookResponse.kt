/*
 * Holds one page of an order book whose changing values (the total, the row list, and each order's
 * status, quantities, prices, comment and offline flag) are Compose State holders, so they can be
 * observed and read in place. kotlinx serialization reads and writes these holders through
 * StateSerializer, and the row list through ImmutableListSerializer. Each Order is a RowItem
 * identified by rowId alone.
 */
package com.elrodor.bolero.data.model.responses.orderbook

import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import com.elrodor.bolero.data.model.local.orders.OrderStatus
import com.elrodor.bolero.data.network.request.streaming.RowItem
import com.elrodor.bolero.data.network.request.streaming.streamable.ImmutableListSerializer
import com.elrodor.bolero.data.state.StateSerializer
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList
import kotlinx.serialization.Serializable

/**
 * When a field is absent from the input, the defaults apply: total starts at 0, rows at an empty
 * immutable list and nextPageId at null.
 */
@Serializable
data class OrderBookResponse(
    val nextPageId: String? = null,

    @Serializable(with = StateSerializer::class)
    val total: State<Int> = mutableIntStateOf(0),

    @Serializable(with = StateSerializer::class)
    val rows: State<@Serializable(with = ImmutableListSerializer::class) ImmutableList<Order>> =
        mutableStateOf(emptyList<Order>().toImmutableList()),
) {
    /**
     * The State-typed fields are each given their own fresh holder when not supplied, so two
     * orders never share a default holder.
     */
    @Serializable
    data class Order(
        val rowId: String,
        @JvmField val orderId: String?,
        @JvmField val iwNotation: String?,
        val underlyingIwNotation: String?,
        val cancelable: Boolean?,
        val modifiable: Boolean?,
        val hasOptions: Boolean?,

        @Serializable(with = StateSerializer::class)
        val offline: State<Boolean> = mutableStateOf(false),

        @Serializable(with = StateSerializer::class)
        val statusId: State<String> = mutableStateOf(""),

        @Serializable(with = StateSerializer::class)
        val status: State<String> = mutableStateOf(""),
        val securityName: String,
        val logo: String?,
        val securityType: String,
        val transactionType: String,
        val orderType: String?,

        @Serializable(with = StateSerializer::class)
        val comment: State<String?> = mutableStateOf(null),

        @Serializable(with = StateSerializer::class)
        val openQuantity: State<Double?> = mutableStateOf(null),

        @Serializable(with = StateSerializer::class)
        val quantity: State<Double?> = mutableStateOf(null),

        @Serializable(with = StateSerializer::class)
        val price: State<Double?> = mutableStateOf(null),
        val priceCurrency: String?,
        val triggerPrice: Float?,
        val triggerCurrency: String?,
        val limitPrice: Float?,
        val limitCurrency: String?,

        @Serializable(with = StateSerializer::class)
        val totalPrice: State<Double?> = mutableStateOf(null),
        val totalCurrency: String?,
        val date: Long?,
        val validUntil: Long?
    ) : RowItem {
        // Returns rowId, the same key that equals and hashCode use.
        override fun getContent(): String = rowId

        // First status whose identifiers include the current status id, or null when none matches.
        fun findOrderStatus(): OrderStatus? {
            val value = statusId.value
            return OrderStatus.entries.firstOrNull { it.statusIds.contains(value) }
        }

        // Only rowId decides equality, so two orders with the same rowId are equal even when their
        // status, prices or quantities differ.
        override fun equals(other: Any?): Boolean {
            if (other !is Order) return false
            if (other.rowId != rowId) return false
            return true
        }

        // Hashes rowId alone to stay consistent with equals, so hashed collections keep one entry
        // per rowId.
        override fun hashCode(): Int {
            return rowId.hashCode()
        }
    }
}
