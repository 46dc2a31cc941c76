/*
 * Decides whether the corporate action can still be signed: signed, past-event, ordinal 4..7 or
 * past-deadline states return false; otherwise the order-insert permission decides.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.elrodor.bolero.data.model.local.corpactions.CorporateActionDateDecision
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatusGroup
import com.elrodor.bolero.data.model.local.permission.PermissionType
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse

suspend fun CorporateActionDetailViewModel.isCorporateActionSignable(state: CorporateActionDetailResponse): Boolean {
    // A null signedDate counts as 0 and a null status yields a null ordinal outside 4..7, so
    // neither blocks signing.
    if ((state.signedDate ?: 0L) > 0 ||
        CorporateActionStatusGroup.PAST_EVENTS.statuses.contains(state.status) ||
        (state.status?.ordinal in 4..7) ||
        (state.dateDecision == CorporateActionDateDecision.DEADLINE && state.decisionDate != null && (state.decisionDate ?: 0) < System.currentTimeMillis()) // Section can only be signed before deadline
    ) {
        return false
    }
    return permissionProvider.hasPermission(PermissionType.ORDERS_ORDER_INSERT)
}
