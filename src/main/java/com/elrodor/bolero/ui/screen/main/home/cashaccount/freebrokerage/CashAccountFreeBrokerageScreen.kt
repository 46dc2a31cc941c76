/*
 * Shows the cash account's free brokerage screen: on entry it logs the screen to analytics and
 * refreshes the view model, then places FreeBrokerageContent inside a scaffold and passes on the
 * scaffold's padding.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.freebrokerage

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.language.LanguageScreenContent
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel

@Composable
fun CashAccountFreeBrokerageScreen(
    controls: ScreenControls,
    viewModel: CashAccountViewModel,
) {
    // Keyed on viewModel, so this runs once when the screen enters composition and again only for
    // a different view model, not on every recomposition.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCashFreeBrokerageScreen())
        viewModel.refresh(controls)
    }

    BoleroScaffold(
        topBar = {
            // Variant 12: the free brokerage title, back, and FreeBrokerageHeaderAction in its row.
            LanguageScreenContent(controls, 12).invoke(currentComposer, 0)
        },
        content = { pad ->
            FreeBrokerageContent(viewModel, pad)
        }
    )
}
