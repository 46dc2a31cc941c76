package app.ui.currency

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.compose.ComposeCompiled
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors

/**
 * The body of the currency amount field, as the decoration lambdas of this package pass it: the
 * error colour as [containerColor], the focus as [enabled], the empty state as [readOnly], and the
 * inner text field as a compiled composable lambda.
 */
@Composable
fun CurrencyInputContent(
    containerColor: Color?,
    colors: DalveZaFieldColors,
    enabled: Boolean,
    shape: RoundedCornerShape,
    label: String,
    readOnly: Boolean,
    amount: Double,
    currency: String,
    onChangeCurrencyClicked: kotlin.jvm.functions.Function0<Unit>,
    content: kotlin.jvm.functions.Function2<Composer, Int, Unit>,
) = com.elrodor.bolero.ui.component.common.currencyconverter.CurrencyInputContent(
    containerColor, colors, enabled, shape, label, readOnly, amount, currency, { onChangeCurrencyClicked.invoke() },
) { ComposeCompiled(content) }
