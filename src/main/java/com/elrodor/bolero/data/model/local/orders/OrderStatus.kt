package com.elrodor.bolero.data.model.local.orders

/**
 * The state of an order; statusIds are the status ids the backend sends for it.
 */
enum class OrderStatus(val statusIds: List<String>) {
    OPEN(listOf("OPEN")),
    TO_BE_CONFIRMED(listOf("TO_BE_CONFIRMED")),
    TO_BE_AUTHORIZED(listOf("TO_BE_AUTHORIZED")),
    PARTIALLY_EXECUTED(listOf("PARTIALLY_EXECUTED")),
    EXECUTED(listOf("EXECUTED")),
    CANCEL_REQUESTED(listOf("CANCEL_REQUESTED")),
    CANCEL_REJECTED(listOf("CANCEL_REJECTED")),
    CANCELLED(listOf("CANCELLED", "EXPIRED", "REJECTED")),
}
