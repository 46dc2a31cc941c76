/*
 * Finishes a successful account opening: it records an analytics event with the picked currency,
 * refreshes the cash accounts, hides the loader, leaves this screen and shows a success message.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.add

import com.elrodor.bolero.data.model.responses.cashaccount.CashAccountCreatableCurrenciesResponse.Row
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.data.state.BoleroMessage

class SelectCurrencySuccessBlock(
    private val row: Row,
    private val model: AddCashAccountViewModel,
) {
    suspend operator fun invoke(result: Unit) {
        // The currency parameter uses row.currency, the same value sent in the create request,
        // under a fixed event name.
        model.controls.analyticsProvider.trackEvent(
            AnalyticsEvent.CurrencyAccountOpenedEvent(
                "valuta_new_account", listOf(
                    AnalyticsEventParameters.EventParameters.Parameter(
                        "currency", row.currency
                    )
                )
            )
        )
        model.cashAccountProvider.refresh(true)
        model.controls.loadingController.dismissDialog()
        model.controls.navController.popBackStack()
        // String resource of the success message
        model.controls.messageController.show(BoleroMessage.Success(model.controls.resources.getString(2131820659)))
    }
}
