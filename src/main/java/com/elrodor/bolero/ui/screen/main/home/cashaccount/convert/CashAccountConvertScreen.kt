/*
 * Shows the cash account currency-convert screen: a scaffold with LanguageScreenContent as its top
 * bar and CashAccountConvertContent as its body. A sign-result listener feeds ConvertInputHandler,
 * which is built around the same view model.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.currentComposer

import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.auth.language.LanguageScreenContent
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertViewModel

@Composable
internal fun CashAccountConvertScreen(
    controls: ScreenControls,
    model: CashAccountConvertViewModel,
) {
    // Keyed on model, so screen tracking and binding the controls run once for each view model
    // instance rather than on every recomposition.
    LaunchedEffect(model) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackCashConvertCurrencyScreen())
        model.bindControls(controls)
    }

    SignNavigator.listenForSignResult(controls, ConvertInputHandler(model, 0))

    BoleroScaffold(
        topBar = {
            LanguageScreenContent(controls, 10).invoke(currentComposer, 0)
        },
        content = {
            CashAccountConvertContent(model, controls, it)
        }
    )
}
