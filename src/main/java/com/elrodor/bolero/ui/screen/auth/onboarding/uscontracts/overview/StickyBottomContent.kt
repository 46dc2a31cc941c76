/*
 * Draws the full-width primary sign button for the US contracts overview. It is a ColumnScope
 * extension, so it can only be placed inside a Column.
 */
package com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.overview

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.screen.auth.onboarding.uscontracts.OnboardingUSContractsViewModel

@Composable
fun ColumnScope.StickyBottomContent(
    viewModel: OnboardingUSContractsViewModel,
) {
    // Clicks are passed to the view model's onSignButtonClicked. The loading flag is read from
    // isLoading.value each time this composable runs, so the spinner follows the view model's
    // loading state.
    BoleroButton(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
        type = BoleroButtonType.PRIMARY,
        text = stringResource(R.string.us_contract_sticky_button),
        onClick = { viewModel.onSignButtonClicked() },
        loading = viewModel.isLoading.value
    )
}
