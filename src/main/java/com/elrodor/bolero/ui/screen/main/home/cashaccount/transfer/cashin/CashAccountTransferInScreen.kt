/*
 * Shows the details needed to deposit money into the cash account. When the screen is first
 * composed it records a screen view for analytics. It then renders a loading, error or success
 * state, depending on the view model's externalState. On success it lists three copyable rows: a
 * fixed identifier, an account number taken from string resources, and the reference string that
 * the loaded state carries. Each row pairs a label and value with a copy button that writes the
 * value to the system clipboard.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.cashin

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun CashAccountTransferInScreen(
    controls: ScreenControls,
    viewModel: CashAccountTransferViewModel,
) {
    // The key is a constant, so tracking runs once when the screen enters composition, not on
    // every recomposition; it runs again only if the screen leaves and comes back.
    LaunchedEffect(true) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCashTransferInScreen())
    }

    // Binding the value to typedState lets each branch use its smart-cast fields, error for Error
    // and data for Success.
    when(val typedState = viewModel.externalState.value) {
        is NetworkDataState.Loading -> loadingState(Modifier.fillMaxSize().padding(16.dp))
        is NetworkDataState.Error -> showErrorStateComponent(
            typedState.error,
            Modifier.fillMaxSize().padding(16.dp),
        )
        is NetworkDataState.Success -> {
            // Scrolling is applied before padding, so the padded area scrolls along with the
            // content.
            Column(
                modifier = Modifier.fillMaxWidth()
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp, vertical = 24.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.deposit_title),
                    style = BoleroTheme.typography.PrimaryText,
                )
                Spacer(modifier = Modifier.height(24.dp))
                CopyLabelValueRow(
                    label = stringResource(R.string.deposit_iban),
                    value = "BE00 0000 0000 0000"
                )
                Spacer(modifier = Modifier.height(24.dp))
                CopyLabelValueRow(
                    label = stringResource(R.string.deposit_external_account_number),
                    value = stringResource(R.string.deposit_external_account_number_value)
                )
                Spacer(modifier = Modifier.height(24.dp))
                // This is the only value that comes from the loaded state; the rows above show the
                // same values on every load.
                CopyLabelValueRow(
                    label = stringResource(R.string.common_reference),
                    value = typedState.data,
                )
            }
        }
    }
}

/**
 * Lays out one row: the label-value block takes all the width left over, and the copy button keeps
 * its natural size at the end.
 */
@Composable
fun CopyLabelValueRow(label: String, value: String) {
    // This is read during composition because composition locals are only available there; the
    // click lambda below captures it.
    val clipboardManager = LocalClipboardManager.current

    Row(
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        BoleroLabelValue(
            modifier = Modifier.weight(1f),
            label = label,
            value = { value },
        )
        BoleroAction(
            type = BoleroActionType.Text(stringResource(R.string.common_copy)),
            onClick = {
                clipboardManager.setText(AnnotatedString(value))
            },
        )
    }
}
