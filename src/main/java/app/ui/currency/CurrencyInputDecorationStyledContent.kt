/*
 * Stores the styling and currency details of an input decoration and renders them with
 * CurrencyInputContent when invoked. Unlike the classes that call CurrencyInputField, it holds no
 * text value, validator or interaction source, but it does carry a shape and enabled and readOnly
 * flags.
 */
package app.ui.currency

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.Color
import app.ui.currency.CurrencyInputContent
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function2

class CurrencyInputDecorationStyledContent(
    val color: Color?,
    val colors: DalveZaFieldColors,
    val enabled: Boolean,
    val shape: RoundedCornerShape,
    val label: String,
    val readOnly: Boolean,
    val amount: Double,
    val currency: String,
    val onChangeCurrencyClicked: Function0<Unit>,
    val content: Function2<Composer, Int, Unit>
) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        // color is passed as containerColor, so a null color reaches CurrencyInputContent as is.
        CurrencyInputContent(
            containerColor = color,
            colors = colors,
            enabled = enabled,
            shape = shape,
            label = label,
            readOnly = readOnly,
            amount = amount,
            currency = currency,
            onChangeCurrencyClicked = onChangeCurrencyClicked,
            content = content
        )
    }
}
