/*
 * Emits the children of a FlowRow: an ex-date row, a reaction deadline row, and then one
 * selectable item for each general meeting detail. invoke is an extension on FlowRowScope, so it
 * can only be called inside a FlowRow content block. The selected ids and the callback are passed
 * unchanged to every item, so the caller owns the selection state.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatusGroup
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.collections.immutable.ImmutableList

/**
 * The response is non-null here, unlike in the specifications component.
 */
class DetailsFlowRowContent(
    private val corporateActionDetailResponse: CorporateActionDetailResponse,
    private val screenControls: ScreenControls,
    private val selectedDetailIds: ImmutableList<String>,
    private val callback: (CorporateActionDetailResponse.GeneralMeeting.Detail) -> Unit
) {
    @Composable
    operator fun FlowRowScope.invoke() {
        // The ex-date is formatted without a time, and the row is skipped when the formatter
        // returns null.
        DateFormatter.formatDateSafe(
            corporateActionDetailResponse.exDate,
            screenControls.resources
        )
            ?.let { exDate ->
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.feature_corpact_list_ex_date),
                    value = { exDate },
                    orientation = Orientation.Horizontal,
                )
            }

        // Reaction date & time
        DateFormatter.formatDateTimeSafe(corporateActionDetailResponse.reactionDeadline, screenControls.resources)
            ?.let { reactionDate ->
                BoleroLabelValue(
                    modifier = Modifier.fillMaxWidth(),
                    label = stringResource(R.string.feature_corpact_reaction_deadline),
                    value = { reactionDate },
                    orientation = Orientation.Horizontal,
                )
            }

        // No general meeting, or no details, means no items. All items share one enabled state,
        // which is false when the response status is in the past events group. An item is checked
        // when its meetingNr, as a string, is in selectedDetailIds; for example, meeting 3 is
        // checked if the list holds "3".
        corporateActionDetailResponse.generalMeeting?.details?.forEach { detail ->
            GeneralMeetingDetailItem(
                detail = detail,
                isEnabled = !CorporateActionStatusGroup.PAST_EVENTS.statuses
                    .contains(corporateActionDetailResponse.status),
                isChecked = selectedDetailIds.contains(detail.meetingNr.toString()),
                onMeetingSelected = callback
            )
        }
    }
}
