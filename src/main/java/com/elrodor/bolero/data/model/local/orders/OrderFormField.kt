package com.elrodor.bolero.data.model.local.orders

/**
 * A field of the order form that a validation error can point at.
 */
enum class OrderFormField {
    OPERATION_CODE,
    ORDER_TYPE,
    ORDER_QUANTITY_OR_AMOUNT,
    LIMIT_PRICE,
    TRIGGER_PRICE,
    VALIDITY_DATE,
    CURRENCY_SETTLEMENT,
    BEST_EXECUTION,
}
