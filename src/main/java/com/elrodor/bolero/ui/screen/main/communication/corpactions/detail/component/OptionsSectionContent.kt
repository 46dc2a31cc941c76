/*
 * Returns a composable lambda that renders one option: an optional documents warning, the option
 * info flow, and a row with up to two inputs. The warning and the input row are both gated by
 * showDocumentWarning. When that flag is false, only the info flow is rendered, even if
 * showFirstInput or showSecondInput is true. The caller owns the text of both inputs through the
 * MutableState parameters, and each field writes its edits straight back into its state.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import com.elrodor.bolero.R
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.message.ContextualMessage
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel

// Content of a single option: document warning, option info and the price / amount inputs
internal fun corporateActionOptionSection(
    showDocumentWarning: Boolean,
    option: CorporateActionDetailResponse.Data.Option,
    showFirstInput: Boolean,
    hideNumerator: Boolean,
    currency: String,
    enabled: Boolean,
    screenControls: ScreenControls,
    isReadOnly: Boolean,
    viewModel: CorporateActionDetailViewModel,
    firstInputState: MutableState<TextFieldValue>,
    showSecondInput: Boolean,
    detail: CorporateActionDetailResponse,
    secondInputState: MutableState<TextFieldValue>,
): @Composable () -> Unit = {
    if (showDocumentWarning) {
        // A document counts as unaccepted when its c is true and its d is anything other than
        // true, including null. A null list becomes empty, so it never triggers the warning.
        val hasUnacceptedDocuments = option.d.orEmpty().any { it.d != true && it.c == true }
        if (hasUnacceptedDocuments) {
            ContextualMessage(
                message = BoleroMessage.Warning(stringResource(R.string.corporateaction_details_options_documents_warning)),
            )
            // The spacer sits inside the branch, so no gap is left above the flow when there is no
            // warning.
            Spacer(Modifier.size(16.dp))
        }
    }

    CorporateActionDetailOptionsFlow(
        option = option,
        showInteractableIcon = showFirstInput,
        hideNumerator = hideNumerator,
        showDocumentWarning = showDocumentWarning,
        currency = currency,
    )

    if (showDocumentWarning) {
        // This gap separates the info flow from the input row and is drawn only when the row
        // itself is drawn.
        Spacer(Modifier.height(16.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Both fields use weight 1f. When both are shown, they split the row width, minus the
            // 12dp gap, equally; a single field fills the row alone.
            if (showFirstInput) {
                CorporateActionDetailPriceField(
                    modifier = Modifier.weight(1f),
                    enabled = enabled,
                    option = option,
                    screenControls = screenControls,
                    isReadOnly = isReadOnly,
                    viewModel = viewModel,
                    value = firstInputState.value,
                    onValueChange = { firstInputState.value = it }
                )
            }

            if (showSecondInput) {
                // isCashOption is given showFirstInput, so the amount input is treated as a cash
                // option exactly when the price field is shown beside it.
                CorporateActionDetailAmountInput(
                    modifier = Modifier.weight(1f),
                    currency = currency,
                    option = option,
                    isReadOnly = isReadOnly,
                    detail = detail,
                    isCashOption = showFirstInput,
                    value = secondInputState.value,
                    onValueChange = { secondInputState.value = it }
                )
            }
        }
    }
}
