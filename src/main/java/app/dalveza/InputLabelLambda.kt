/*
 * Recomposes one of three text pieces of an input field (the label, the helper text or the
 * trailing label) from a single shared set of arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dalveza

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors
import com.elrodor.bolero.ui.component.common.input.HelperText
import com.elrodor.bolero.ui.component.common.input.InputLabel
import com.elrodor.bolero.ui.component.common.input.TrailingLabel

public class InputLabelLambda(private val text: String, private val enabled: Boolean, private val color: Color?, private val colors: DalveZaFieldColors, private val changed: Int, private val variant: Int) : (Composer, Int) -> Unit {

    // The variant selects which text element is recomposed.
    override fun invoke(composer: Composer, flags: Int) {
        // Only 0 and 1 are matched; any other variant, such as 2 or -1, draws TrailingLabel.
        when (variant) {
            // All three branches pass the same text, enabled flag, colour override and colours,
            // with bit 0 of changed set.
            0 -> InputLabel(text, enabled, color, colors, composer, updateChangedFlags(changed or 1))
            1 -> HelperText(text, enabled, color, colors, composer, updateChangedFlags(changed or 1))
            else -> TrailingLabel(text, enabled, color, colors, composer, updateChangedFlags(changed or 1))
        }
    }

}
