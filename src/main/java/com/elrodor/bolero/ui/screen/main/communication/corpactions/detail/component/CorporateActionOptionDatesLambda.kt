/*
 * Fills a flow row with the corporate action's minimum date and the given option's synthetic date,
 * each formatted by DateFormatter with the screen's resources. A label is emitted only when its
 * formatted date is non-null, so both, one or neither may appear, always minimum date first.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.screen.ScreenControls

class CorporateActionOptionDatesLambda(
    val response: CorporateActionDetailResponse,
    val screenControls: ScreenControls,
    val option: CorporateActionDetailResponse.Data.Option?,
) : @Composable (FlowRowScope) -> Unit {
    @Composable
    override fun invoke(p1: FlowRowScope) {
        // A null result from formatDateSafe skips the minimum date label below.
        val minimumDate = DateFormatter.formatDateSafe(response.minimumDate, screenControls.resources)

        if (minimumDate != null) {
            // Full width makes each label take a whole line of the flow row instead of sitting
            // beside the other date.
            BoleroLabelValue(
                Modifier.fillMaxWidth(1f),
                stringResource(R.string.communication_corporate_actions_dates_key_minimum_date),
                value = { minimumDate },
                orientation = Orientation.Horizontal,
            )
        }
        // When option is null, null is passed as the synthetic date.
        val syntheticDate = DateFormatter.formatDateSafe(option?.syntheticDate, screenControls.resources)
        if (syntheticDate != null) {
            BoleroLabelValue(
                Modifier.fillMaxWidth(1f),
                stringResource(R.string.communication_corporate_actions_dates_key_synthetic_date),
                value = { syntheticDate },
                orientation = Orientation.Horizontal,
            )
        }
    }
}
