/*
 * Supplies a validator that reports no error for any input; the Nothing? return type makes null
 * its only possible result.
 */
package app.ui.currency

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.input.TextFieldValue
import kotlin.jvm.functions.Function3

object NoErrorValidator : @Composable (TextFieldValue) -> Nothing? {
    @Composable
    override operator fun invoke(it: TextFieldValue): Nothing? {
        return null
    }
}
