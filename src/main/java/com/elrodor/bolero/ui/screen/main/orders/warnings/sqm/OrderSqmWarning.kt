/*
 * Builds the full-screen SQM warning for an order form: an icon, a title, a header text and the
 * blocking topic list. These sit in a scrollable, padded Box with a primary floating button pinned
 * to its bottom centre. The header is picked from the nullable code and response. The caller owns
 * the scroll position through state, and the button click is forwarded unchanged.
 */
package com.elrodor.bolero.ui.screen.main.orders.warnings.sqm

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun OrderSqmWarning(
    modifier: Modifier,
    state: ScrollState,
    response: OrderFormResponse?,
    code: OrderFormOperationCode?,
    onStartSqmTestButtonClicked: () -> Unit
) {
    val resources = rememberBoleroResources()
    // A null response or a null topic list both give an empty list, so the topic list below shows
    // only its intro text.
    val filledSqmTopics = response?.sqmTopics ?: emptyList()
    val hasBlockingWarning = code?.mifidDisclaimerBlocking == true
    // Without the blocking flag, the requires-test text is used whatever else is set. With the
    // flag, a non-empty message id comes first, then the API error text, then the general
    // explanation. For example, blocking true, an empty id, sqmFailed true and one topic with
    // result "FAILED" give the API error text.
    val headerText = if (hasBlockingWarning) {
        if (!code?.mifidDisclaimerMSGID.isNullOrEmpty()) {
            code?.getLocalizedBlockingMessage(resources).toString()
        } else if (response != null && response.sqmFailed &&
            response.sqmTopics?.any { it.result == "FAILED" } == true
        ) {
            // Reached only when response is non-null, sqmFailed is true and at least one topic has
            // result "FAILED". A null sqmTopics makes the any check false.
            stringResource(R.string.sqm_explanation_api_error_text)
        } else {
            stringResource(R.string.sqm_explanation_text)
        }
    } else {
        stringResource(R.string.sqm_requires_test_explanation_text)
    }
    // verticalScroll comes before padding, so the 32dp padding scrolls along with the content. The
    // Box lets the floating button lie over the column.
    Box(modifier = modifier.verticalScroll(state).padding(32.dp)) {
        Column(
            verticalArrangement = Arrangement.spacedBy(16.dp)
        ) {
            Icon(
                painter = painterResource(R.drawable.exclamation_mark),
                contentDescription = null,
                modifier = Modifier.size(40.dp),
                tint = BoleroTheme.colors.warning
            )
            Text(
                text = stringResource(R.string.title_warning),
                style = BoleroTheme.typography.titleMedium
            )
            Text(
                text = headerText,
                style = BoleroTheme.typography.bodyMedium
            )
            SqmTopicsList(
                resources = resources,
                blocking = true,
                list = filledSqmTopics
            )
        }
        BoleroFloatingActionButton(
            modifier = Modifier.align(Alignment.BottomCenter),
            type = BoleroFabType.Text(
                buttonType = BoleroButtonType.PRIMARY,
                text = stringResource(R.string.sqm_cta),
                badge = null
            ),
            onClick = onStartSqmTestButtonClicked
        )
    }
}
