/*
 * Shows a notice about the operation's KID document and, when that document can be fetched, an
 * inline action that downloads it through the view model. Availability is worked out again on each
 * composition, and it picks both the notice text and whether the action is shown. A keyed effect
 * copies the controls, the notation and the document into the view model, and the action's click
 * is the view model's downloadLambda.
 */
package com.elrodor.bolero.ui.screen.main.orders.warnings.kid

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormOperationCode
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun OrderKidWarningContent(
    viewModel: OrderKidWarningViewModel,
    controls: ScreenControls,
    iwNotation: String,
    operation: OrderFormOperationCode?
) {
    val document = operation?.kidDocument
    // A document counts as available only when isPriipsRelevant is true and the document has a
    // non-empty id or a non-empty URL, so an empty id with a non-empty URL still qualifies.
    val isDocumentAvailable = document != null && operation?.isPriipsRelevant == true
            && ((document.documentId != null && document.documentId.isNotEmpty()) || (document.documentUrl != null && document.documentUrl.isNotEmpty()))

    val text = if (isDocumentAvailable) {
        stringResource(2131822129)
    } else {
        stringResource(2131822130)
    }

    // Hands the downloadable document to the view model.
    LaunchedEffect(viewModel, isDocumentAvailable, document, controls, iwNotation) {
        // The effect is keyed on viewModel and the values it hands over, so it reruns when any of
        // them changes.
        if (isDocumentAvailable) {
            // The !! cannot fail here, because isDocumentAvailable already required kidDocument to
            // be non-null.
            val kidDocument = operation?.kidDocument!!
            viewModel.controls = controls
            viewModel.pdfUrl = iwNotation
            viewModel.kidDocument = kidDocument
        }
    }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            text = text,
            style = BoleroTheme.typography.body
        )
        if (isDocumentAvailable) {
            BoleroAction(
                type = BoleroActionType.Text(
                    text = stringResource(2131822051),
                    type = TextActionType.INLINE
                ),
                onClick = viewModel.downloadLambda
            )
        }
    }
}
