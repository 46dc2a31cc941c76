/*
 * Shows the order warning about options: a body text followed by an inline text action that leads
 * to the option policy. The click goes through openOptionPolicy, an extension on ScreenControls,
 * which resolves the policy URL from a string resource and passes it to the screen's
 * dialogController.
 */
package com.elrodor.bolero.ui.screen.main.orders.warnings.optionpolicy

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroTheme
import android.content.Context

@Composable
fun OrderOptionPolicyWarningContent(
    controls: ScreenControls
) {
    // Read here because LocalContext can only be read during composition; the onClick lambda runs
    // later, outside composition, and uses this captured value.
    val context = LocalContext.current
    Column(
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        Text(
            text = stringResource(R.string.warning_text_options),
            style = BoleroTheme.typography.bodyMedium
        )
        BoleroAction(
            type = BoleroActionType.Text(
                text = stringResource(R.string.warning_text_options_cta),
                type = TextActionType.INLINE
            ),
            onClick = { controls.openOptionPolicy(context) }
        )
    }
}

/**
 * Opens the option policy document, after the external link warning.
 */
internal fun ScreenControls.openOptionPolicy(context: Context) {
    // The URL is resolved with the given context when the click happens, so it comes from that
    // context's resources.
    dialogController.showExternalLinkWarning(context.getString(R.string.document_option_contract_url))
}
