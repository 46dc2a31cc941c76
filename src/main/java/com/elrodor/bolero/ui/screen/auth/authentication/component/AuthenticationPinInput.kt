/*
 * Runs a two-step PIN entry on a dark PinPad, where the user chooses a PIN and then confirms it.
 * Three remembered states drive it: the digits being typed, the first PIN kept after step one, and
 * a confirmation flag. The flag switches both the heading and the analytics screen being tracked.
 * A match hands the PIN to onCompleted. A mismatch resets to step one and reports an error message
 * through onPinEntered.
 */
package com.elrodor.bolero.ui.screen.auth.authentication.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.analytics.AnalyticsProvider
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.input.BoleroPinPadType
import com.elrodor.bolero.ui.component.common.input.PinPad
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun AuthenticationPinInput(modifier: Modifier, analyticsProvider: AnalyticsProvider, onPinEntered: (String) -> Unit, onCompleted: (String) -> Unit) {
    val resources = rememberBoleroResources()
    // Digits currently shown on the pad, where null means nothing typed. They are cleared after
    // the first PIN so that confirmation starts from an empty pad.
    var eneteredPin by remember { mutableStateOf<String?>(null) }
    var firstPin by remember { mutableStateOf<String?>(null) }
    var isInConfirmationMode by remember { mutableStateOf(false) }

    // Keyed on the flag, so a screen view is tracked on first composition and again on every mode
    // change. For example, the sequence goes choose, then confirm, then choose again after a
    // mismatch.
    LaunchedEffect(isInConfirmationMode) {
        if (isInConfirmationMode) {
            analyticsProvider.trackScreen(AnalyticsScreen.TrackAuthenticationConfirmPinScreen())
        } else {
            analyticsProvider.trackScreen(AnalyticsScreen.TrackAuthenticationChoosePinScreen())
        }
    }

    Column(
        modifier.semantics { testTagsAsResourceId = true },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            modifier = Modifier.fillMaxWidth(),
            text =
                when (isInConfirmationMode) {
                    true -> stringResource(2131820993)
                    false -> stringResource(2131820992)
                },
            style = BoleroTheme.typography.headingSmall,
        )
        Spacer(modifier = Modifier.height(24.dp))
        // weight(1f) lets the pad take the Column height left below the heading and spacer.
        PinPad(
            modifier = Modifier.weight(1f),
            type = BoleroPinPadType.DARK,
            text = null,
            currentPin = eneteredPin,
            onClear = {
                eneteredPin = null
            },
            onComplete = { pinToUse ->
                val pinToStore = firstPin
                when {
                    // First completion stores the PIN and switches to confirmation. For example,
                    // entering 1234 sets firstPin to 1234 and clears the pad.
                    pinToStore == null -> {
                        isInConfirmationMode = true
                        firstPin = pinToUse
                        eneteredPin = null
                    }

                    // On a mismatch, such as 1234 then 1243, the stored PIN is dropped and the
                    // mode returns to choosing, so the user must pick a new PIN. eneteredPin is
                    // not reset in this branch.
                    pinToStore != pinToUse -> {
                        isInConfirmationMode = false
                        firstPin = null
                        onPinEntered(resources.getString(R.string.authentication_pin_codes_dont_match))
                    }

                    else -> {
                        // Both entries matched, and firstPin and the mode stay as they are.
                        // Another matching completion would call onCompleted again.
                        onCompleted(pinToStore)
                    }
                }
            },
        )
    }
}
