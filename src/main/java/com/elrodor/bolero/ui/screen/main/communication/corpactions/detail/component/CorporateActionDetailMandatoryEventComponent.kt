/*
 * Renders the body of a mandatory corporate action: a title row with an edit action, then the
 * details of the first option. Only the first entry of the option list is used. When there is
 * none, the option is null, the description text is skipped and null is handed to the date lambda.
 * The dates are laid out in a wrapping FlowRow by CorporateActionOptionDatesLambda, invoked with
 * the row scope, and a warning message follows when showWarning is true.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.message.ContextualMessage
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.authentication.methods.AuthMethodsNavAction
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun CorporateActionDetailMandatoryEvent(
    controls: ScreenControls,
    item: CorporateActionDetailResponse,
) {
    // A null data object or an empty option list yields null here instead of throwing, as first()
    // would.
    val option = item.data?.options.orEmpty().firstOrNull()

    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets the title take the space left over by the action, which keeps the action
        // at the row's end.
        Text(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.corporate_action_detail_mandatory_received_title),
            style = BoleroTheme.typography.sectionTitle,
        )

        BoleroAction(
            type = BoleroActionType.Text(
                text = stringResource(id = R.string.corporate_action_detail_mandatory_checkbox_edit),
            ),
            color = BoleroTheme.colors.action,
            onClick = AuthMethodsNavAction(controls, 15),
        )
    }
    Spacer(modifier = Modifier.height(24.dp))
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Null text and blank-only text both produce no Text at all, so no empty slot is added to
        // the spaced column.
        option?.text.orEmpty().takeIf {
            it.isNotBlank()
        }?.let {
            Text(text = it, style = BoleroTheme.typography.body)
        }

        FlowRow(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Absolute.spacedBy(16.dp),
            verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
        ) {
            CorporateActionOptionDatesLambda(
                response = item,
                screenControls = controls,
                option = option,
            ).invoke(this)
        }

        // Comparing with true treats null like false, so the warning shows only when the flag is
        // explicitly set.
        if (item.showWarning == true) {
            ContextualMessage(
                message = BoleroMessage.Warning(
                    description = stringResource(
                        id = R.string.corporate_action_detail_mandatory_warning,
                    ),
                ),
            )
        }
    }
}
