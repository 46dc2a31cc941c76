package com.elrodor.bolero.data.model.local.permission

/**
 * An action a client account can be allowed to do; the account's permissions map these names
 * (ignoring case) to the PermissionProfile they require.
 */
enum class PermissionType {
    ORDERS_ORDER_INSERT,
    ORDERS_ORDER_MODIFY,
    ORDERS_ORDER_CANCEL,
    CASH_ACCOUNT_CREATION,
    CASH_CURRENCY_EXCHANGE,
    CASH_EXTERNAL_ACCOUNT_TRANSFER,
}
