package com.elrodor.bolero.data.model.local.corpactions

import com.elrodor.bolero.R

/**
 * The status choice in the corporate action filter; groups other than ALL narrow the list to
 * their statuses.
 */
enum class CorporateActionFilterStatusGroup(val label: Int, val statuses: List<CorporateActionStatus>) {
    ALL(R.string.data_corporate_action_filter_all, CorporateActionStatus.entries),
    ACTIVE(R.string.data_corporate_action_filter_active, CorporateActionStatusGroup.ACTIVE_EVENTS.statuses),
    PAST(R.string.data_corporate_action_filter_past, CorporateActionStatusGroup.PAST_EVENTS.statuses);

    /** The list group this choice narrows to; null for ALL, which shows both groups. */
    fun statusGroup(): CorporateActionStatusGroup? = when (this) {
        ALL -> null
        ACTIVE -> CorporateActionStatusGroup.ACTIVE_EVENTS
        PAST -> CorporateActionStatusGroup.PAST_EVENTS
    }
}
