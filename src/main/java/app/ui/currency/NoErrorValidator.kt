package app.ui.currency

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.functions.Function3

/**
 * Validator that never reports an error: every value yields null.
 */
object NoErrorValidator : Function3<TextFieldValue, Composer, Int, Nothing?> {
    @Composable
    override operator fun invoke(it: TextFieldValue, composer: Composer, changed: Int): Nothing? {
        return null
    }
}
