/*
 * Builds a validator whose verdict depends only on a flag fixed at construction, never on the
 * typed text.
 */
package app.ui.currency

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import kotlin.jvm.functions.Function3

class CurrencyErrorValidator(
    val showError: Boolean
) : @Composable (TextFieldValue) -> DalveZaValidation.Error? {
    @Composable
    override operator fun invoke(it: TextFieldValue): DalveZaValidation.Error? {
        // When showError is true, every value yields an error with a null message; when it is
        // false, every value yields null.
        return if (showError) DalveZaValidation.Error(null as AnnotatedString?) else null
    }
}
