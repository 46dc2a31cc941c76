/*
 * Chooses which warning page to show for the current order form. If the builder's initial blocking
 * list holds any warning other than SQM, an error message is shown. If the only blocking warnings
 * are SQM ones, the SQM warning page is shown. If there are no blocking warnings, the non-blocking
 * confirmation page is shown. Both SQM test buttons lead to onValueChange, and confirming the
 * non-blocking warnings calls viewModel.onWarningsConfirmed().
 */
package com.elrodor.bolero.ui.screen.main.orders.warnings

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.orders.OrderWarning
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.component.template.BoleroMessage
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.screen.main.orders.OrderButtonContent
import com.elrodor.bolero.ui.screen.main.orders.warnings.kid.OrderKidWarningViewModel
import com.elrodor.bolero.ui.screen.main.orders.warnings.sqm.OrderSqmWarning

@Composable
fun OrderWarningScreen(
    modifier: Modifier,
    controls: ScreenControls,
    scrollState: ScrollState,
    viewModel: OrderViewModel,
    kidViewModel: OrderKidWarningViewModel,
    iwNotation: String,
    onValueChange: () -> Unit,
) {
    // With no form builder yet, nothing is composed at all.
    val builder = viewModel.formBuilder.value ?: return
    val blockingWarnings = builder.warnings.value.initialBlockingWarnings
    // Links in the error text open through the external-link warning dialog instead of launching
    // directly.
    val callback: DefaultAnnotatedTextClickCallback = WarningTextClickCallback(controls)

    // Blocking warnings other than the SQM ones stop the order entirely.
    val warnings = blockingWarnings.filter { it !is OrderWarning.Blocking.Sqm && it !is OrderWarning.NonBlocking.Sqm }
    if (warnings.isNotEmpty()) {
        // Falls back to the generic error string when the operation code is null or gives no
        // localized message; the sticky bottom keeps the order button below the message.
        BoleroMessage(
            modifier = modifier
                .fillMaxWidth()
                .padding(16.dp),
            message = BoleroMessage.Error(
                title = stringResource(R.string.error),
                description = builder.getOperationCode()?.getLocalizedBlockingMessage(rememberBoleroResources())
                    ?: stringResource(R.string.generic_error),
            ),
            callback = callback,
            vertical = Arrangement.Top,
            stickyBottom = { OrderButtonContent(viewModel, 0).invoke(currentComposer, 0) },
        )
    } else {
        // This branch is reached only when every blocking warning is an SQM one, so a single SQM
        // entry is enough to switch to the SQM page.
        if (blockingWarnings.any { it is OrderWarning.Blocking.Sqm || it is OrderWarning.NonBlocking.Sqm }) {
            OrderSqmWarning(
                modifier = modifier,
                state = scrollState,
                response = builder.form,
                code = builder.getOperationCode(),
                onStartSqmTestButtonClicked = { onValueChange() },
            )
        } else {
            // This branch is reached when the blocking list is empty.
            OrderNonBlockingWarning(
                modifier = modifier,
                kidViewModel = kidViewModel,
                controls = controls,
                scrollState = scrollState,
                builder = builder,
                iwNotation = iwNotation,
                onStartSqmTestButtonClicked = { onValueChange() },
                onConfirmClicked = { viewModel.onWarningsConfirmed() },
            )
        }
    }
}
