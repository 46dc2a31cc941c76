/*
 * Feeds each value the conversion screen reports back into the view model, with kind fixing what
 * the value is cast to. Amount edits always update the stored field but recompute the conversion
 * only when the text itself changed. A successful signing result closes the screen. Rate edits are
 * stored as they come.
 */
package com.elrodor.bolero.ui.screen.main.home.cashaccount.convert

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.screen.main.home.cashaccount.currencies.CashAccountConvertViewModel

class ConvertInputHandler(val viewModel: CashAccountConvertViewModel, val kind: Int) : Function1<Any?, Unit> {
    // kind 0: signing result, 1: from amount input, 2: to amount input, otherwise: rate input
    override operator fun invoke(value: Any?) {
        when (kind) {
            1 -> {
                var t = value as TextFieldValue
                viewModel.conversionBuilder.run {
                    val current = fromValue
                    // Comparing text alone means cursor or selection moves skip recomputation. For
                    // example, changing 1 to 10 parses the new text and recomputes, while tapping
                    // inside 1 does not.
                    if (current.annotatedString.text != t.annotatedString.text) {
                        onValuesChanged(AmountFormatter.parseAmount(t.annotatedString.text))
                    }
                    // Stored whether or not the text changed, so the field keeps its new cursor
                    // and selection.
                    setFromValue(t)
                }
            }
            2 -> {
                var t = value as TextFieldValue
                viewModel.conversionBuilder.run {
                    val current = toValue.value
                    if (current.annotatedString.text != t.annotatedString.text) {
                        // The named toValue argument passes the parsed amount as the target side.
                        onValuesChanged(toValue = AmountFormatter.parseAmount(t.annotatedString.text))
                    }
                    setToValue(t)
                }
            }
            0 -> {
                var t = value as SignResult
                // Any other result, or an Ok carrying a different request code, leaves the screen
                // unchanged.
                if (t is SignResult.Ok && t.requestCode == 1446489) {
                    viewModel.controls.analyticsProvider.trackEvent(AnalyticsEvent.CurrencyConvertedEvent())
                    viewModel.controls.navController.popBackStack()
                    viewModel.controls.messageController.show(BoleroMessage.Success(description = viewModel.controls.resources.getString(R.string.cash_account_currency_convert_submitted)))
                }
            }
            else -> {
                var t = value as TextFieldValue
                viewModel.conversionBuilder.run {
                    // Only the rate text is stored; onValuesChanged is not called here.
                    rateText.value = t
                }
            }
        }
    }
}
