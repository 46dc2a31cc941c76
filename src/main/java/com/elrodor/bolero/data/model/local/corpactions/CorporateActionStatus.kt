package com.elrodor.bolero.data.model.local.corpactions

/**
 * The state of a corporate action for the client, as the backend names it.
 */
enum class CorporateActionStatus {
    OPEN,
    REGISTERED,
    ALLREADY_REGISTERED,
    MANUAL_INTERVENTION_REQUIRED,
    BLOCKED_BY_CUSTOMER,
    BLOCKED_BY_BANK,
    CUSTOMER_UNKNOWN,
    ERROR,
    COMPENSATION_DUE,
    PAST_EVENT,
}
