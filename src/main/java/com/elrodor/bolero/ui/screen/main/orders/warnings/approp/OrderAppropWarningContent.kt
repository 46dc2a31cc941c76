/*
 * Shows one body-text warning on the order form when the form sets either of two disclaimer flags,
 * and shows nothing otherwise.
 */
package com.elrodor.bolero.ui.screen.main.orders.warnings.approp

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun OrderAppropWarningContent(
    form: OrderFormResponse
) {
    // The failed-disclaimer flag wins when both are set; with neither set, the function returns
    // before emitting any Text.
    val text = when {
        form.shouldShowFailedSqmDisclaimer -> stringResource(2131822144)
        form.shouldShowNoResultSqmDisclaimer -> stringResource(2131822145)
        else -> return
    }
    Text(
        text = text,
        style = BoleroTheme.typography.body
    )
}
