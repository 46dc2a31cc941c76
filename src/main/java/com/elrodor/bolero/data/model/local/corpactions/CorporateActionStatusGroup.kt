package com.elrodor.bolero.data.model.local.corpactions

/**
 * The tabs of the corporate action list and the statuses each shows.
 */
enum class CorporateActionStatusGroup(val statuses: List<CorporateActionStatus>) {
    ACTIVE_EVENTS(
        listOf(
            CorporateActionStatus.OPEN,
            CorporateActionStatus.REGISTERED,
            CorporateActionStatus.ALLREADY_REGISTERED,
            CorporateActionStatus.MANUAL_INTERVENTION_REQUIRED,
            CorporateActionStatus.BLOCKED_BY_CUSTOMER,
            CorporateActionStatus.BLOCKED_BY_BANK,
            CorporateActionStatus.CUSTOMER_UNKNOWN,
            CorporateActionStatus.ERROR,
        ),
    ),
    PAST_EVENTS(listOf(CorporateActionStatus.COMPENSATION_DUE, CorporateActionStatus.PAST_EVENT));

    val ids: List<CorporateActionStatus> get() = statuses
}
