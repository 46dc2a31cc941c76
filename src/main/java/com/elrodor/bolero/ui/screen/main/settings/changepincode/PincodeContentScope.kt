/*
 * Renders the change-PIN screen body as a callable object. Invoking it with the scaffold's padding
 * lays out a centred column: a heading taken from the view model's current state message, then a
 * dark PIN pad under it. Entered PINs go to a PinEnteredHandler built around the same view model,
 * so the heading and the pad share one view model instance.
 */
package com.elrodor.bolero.ui.screen.main.settings.changepincode

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.input.BoleroPinPadType
import com.elrodor.bolero.ui.component.common.input.PinPad
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * Holds the view model so the screen content can be called like a function with only the padding
 * values.
 */
class PincodeContentScope(private val viewModel: ChangePincodeViewModel) {

    @Composable
    operator fun invoke(values: PaddingValues) {
        // Scaffold padding comes before fillMaxSize and the extra 16 dp after it, so content stays
        // inside the insets with a further margin.
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier
                .padding(values)
                .fillMaxSize()
                .padding(16.dp)
        ) {
            // The resource id is read from the view model state's current value during
            // composition.
            Text(
                text = stringResource(viewModel.state.value.messageResId),
                style = BoleroTheme.typography.heading.copy(
                    color = BoleroTheme.colors.textPrimary,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier.fillMaxWidth()
            )
            Spacer(Modifier.height(24.dp))
            // weight(1f) gives the pad all vertical space left after the heading and the 24 dp
            // spacer.
            PinPad(
                type = BoleroPinPadType.DARK,
                modifier = Modifier.weight(1f),
                onPinEntered = PinEnteredHandler(viewModel)
            )
        }
    }
}
