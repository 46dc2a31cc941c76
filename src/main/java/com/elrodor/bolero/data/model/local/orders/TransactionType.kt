package com.elrodor.bolero.data.model.local.orders

import com.elrodor.bolero.R

/**
 * The operation of an order or transaction; value is the operation code the backend sends.
 */
enum class TransactionType(val value: String, val labelRes: Int) {
    BUY("BUY", R.string.data_transaction_type_buy),
    SELL("SELL", R.string.data_transaction_type_sell),
    SUBSCRIBE("SUBSCRIBE", R.string.data_transaction_type_subscribe),
    EXERCISE("EXERCISE", R.string.data_transaction_type_exercise),
    ABANDON("ABANDON", R.string.data_transaction_type_abandon),
    BUY_CALL_OPEN("BUY_CALL_OPEN", R.string.data_transaction_type_buy_call_open),
    BUY_CALL_CLOSE("BUY_CALL_CLOSE", R.string.data_transaction_type_buy_call_close),
    BUY_PUT_OPEN("BUY_PUT_OPEN", R.string.data_transaction_type_buy_put_open),
    BUY_PUT_CLOSE("BUY_PUT_CLOSE", R.string.data_transaction_type_buy_put_close),
    SELL_CALL_OPEN("SELL_CALL_OPEN", R.string.data_transaction_type_sell_call_open),
    SELL_CALL_CLOSE("SELL_CALL_CLOSE", R.string.data_transaction_type_sell_call_close),
    SELL_PUT_OPEN("SELL_PUT_OPEN", R.string.data_transaction_type_sell_put_open),
    SELL_PUT_CLOSE("SELL_PUT_CLOSE", R.string.data_transaction_type_sell_put_close);

    fun labelResId(): Int = labelRes

    companion object {
        val buyTypes = listOf(BUY, BUY_CALL_OPEN, BUY_CALL_CLOSE, BUY_PUT_OPEN, BUY_PUT_CLOSE)
        val sellTypes = listOf(SELL, SELL_CALL_OPEN, SELL_CALL_CLOSE, SELL_PUT_OPEN, SELL_PUT_CLOSE)

        /** A requested buy falls back to another buy operation the form offers, a sell to a sell. */
        val firstRelatedTypes = buyTypes
        val secondRelatedTypes = sellTypes

        /** Operations on a position the client owns, for which the owned quantity is shown. */
        val selectedOwnedQuantity = listOf(EXERCISE, ABANDON)

        /** Operations that need the MiFID appropriateness check. */
        val mifidTransactionTypes = buyTypes + SUBSCRIBE

        /** The type with this code, ignoring case, or null for an unknown or missing code. */
        fun fromValue(value: String?): TransactionType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }

        fun fromCode(code: String?): TransactionType? = fromValue(code)

        /** The entry with this name, as navigation routes carry it, or null. */
        fun fromString(name: String?): TransactionType? = entries.firstOrNull { it.name == name }
    }
}
