package com.elrodor.bolero.data.model.local.sign

/**
 * The journey a signature belongs to. The order matters: AuthorizationRequest and
 * AuthorizationMethodsRequest pick module, header strategy and path by ordinal.
 */
enum class AuthorizationType(val pathSegment: String) {
    ORDER("orders"),
    PROFILE("profile"),
    CONTRACT("accounts/contracts"),
    CASH_ACCOUNT("cashaccounts"),
    CONTACT_INFO("settings-account"),
    CORPORATE_ACTION("custody"),
}
