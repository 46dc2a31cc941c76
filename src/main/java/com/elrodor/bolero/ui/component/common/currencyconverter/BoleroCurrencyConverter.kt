package com.elrodor.bolero.ui.component.common.currencyconverter

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.ui.currency.CurrencyErrorValidator
import com.elrodor.bolero.R
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.main.home.cashaccount.convert.ConvertDialogLambda
import com.elrodor.bolero.ui.screen.main.home.cashaccount.convert.ConvertInputHandler
import com.elrodor.bolero.ui.screen.main.home.cashaccount.convert.ConvertLoadingLambda
import com.elrodor.bolero.ui.theme.BoleroTheme

/**
 * A composable that provides currency conversion functionality with separate input fields.
 * Converts from [fromCurrency] to [toCurrency].
 *
 * @param modifier Modifier to be applied to the layout
 * @param enabled Whether the amount line below the inputs is shown; also handed to the source input
 * @param fromAmount The source amount to convert from
 * @param toAmount The converted amount in target currency
 * @param fromCurrency The source currency code (e.g., "EUR")
 * @param toCurrency The target currency code (e.g., "USD")
 * @param fromValue The text field value for the source amount input
 * @param toValue The text field value for the target amount input
 * @param onFromClick Handed to the source amount input
 * @param onToClick Handed to the target amount input
 * @param onFromValueChange Handed to the source amount input
 * @param onToValueChange Handed to the target amount input
 * @param onAction Callback invoked when the action button between the inputs is clicked
 */
@Composable
fun CurrencyConverter(
    modifier: Modifier,
    enabled: Boolean,
    fromAmount: Double,
    toAmount: Double,
    fromCurrency: String,
    toCurrency: String,
    fromValue: TextFieldValue,
    toValue: TextFieldValue,
    onFromClick: () -> Unit,
    onToClick: () -> Unit,
    onFromValueChange: (TextFieldValue) -> Unit,
    onToValueChange: (TextFieldValue) -> Unit,
    onAction: () -> Unit,
) {
    Column(modifier = modifier) {
        // The action button is centered on top of the two stacked inputs
        Box(
            modifier = Modifier.fillMaxWidth(),
            contentAlignment = Alignment.Center
        ) {
            Column(modifier = Modifier.fillMaxWidth()) {
                // Only the source input gets errorValidator, and it simply returns enabled. The
                // same flag that shows the amount line below therefore also drives this input's
                // error state.
                BoleroCurrencyInput(
                    value = fromValue,
                    onValueChange = onFromValueChange,
                    onClick = onFromClick,
                    amount = fromAmount,
                    currency = fromCurrency,
                    label = stringResource(R.string.sell),
                    validator = CurrencyErrorValidator(enabled)
                )
                // This gap is what the centered action button overlaps, so changing it shifts how
                // much of the button covers each input.
                Spacer(Modifier.height(16.dp))
                BoleroCurrencyInput(
                    value = toValue,
                    onValueChange = onToValueChange,
                    onClick = onToClick,
                    amount = toAmount,
                    currency = toCurrency,
                    label = stringResource(R.string.buy),
                )
            }
            // Declared after the inputs so it draws on top of them. The Box centers it, so it sits
            // over the 16dp gap only while both inputs have the same height.
            BoleroAction(
                modifier = Modifier.border(
                    width = 1.dp,
                    color = BoleroTheme.colors.backgroundHigh,
                    shape = CircleShape
                ),
                type = BoleroActionType.IconWithBackground(
                    iconRes = R.drawable.ic_arrow_down,
                    color = BoleroTheme.colors.backgroundLow
                ),
                onClick = onAction
            )
        }
        // Both the spacer and the text sit inside this check, so no trailing gap is left below the
        // inputs when disabled.
        if (enabled) {
            Spacer(Modifier.height(8.dp))
            // Only the source side is shown: fromAmount formatted with no decimals, then
            // fromCurrency, passed as one argument to the string resource.
            Text(
                text = stringResource(R.string.cash_account_convert_ratio, "${AmountFormatter.formatAmount(fromAmount, DecimalConfig.Price.NoDecimal)} $fromCurrency"),
                style = BoleroTheme.typography.bodyMedium.copy(color = BoleroTheme.colors.textLow)
            )
        }
    }
}
