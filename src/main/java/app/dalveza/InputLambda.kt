/*
 * Rebuilds the main text field by calling DalveZa with arguments saved at construction, in the
 * same way the decimal, auto-complete and decoration holders replay their own functions. Its
 * inputs cover line limits, the footer and its click callback, the leading icon, the error flag,
 * keyboard settings and the visual transformation. value is stored as a fixed field, so a replay
 * shows the text that was captured, not a newer one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dalveza

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import kotlin.text.Regex

/**
 * Holds the full argument list of one DalveZa call, including validator and filterRegex, so
 * that the call can be repeated unchanged when its scope recomposes.
 */
public class InputLambda(private val modifier: Modifier, private val value: TextFieldValue, private val onValueChange: (TextFieldValue) -> Unit, private val maxLines: Int, private val minLines: Int, private val enabled: Boolean, private val label: String?, private val supportingText: String?, private val footer: DalveZaFooter?, private val footerClickCallback: AnnotatedTextClickCallback?, private val leadingIcon: (@Composable () -> Unit)?, private val placeholder: String?, private val isError: Boolean, private val filterRegex: Regex?, private val validator: @Composable (String) -> String?, private val interactionSource: MutableInteractionSource, private val keyboardOptions: KeyboardOptions, private val keyboardActions: KeyboardActions, private val visualTransformation: VisualTransformation, private val changed: Int, private val changed1: Int, private val `$default`: Int) : (Composer, Int) -> Unit {

    /**
     * Each call uses the Composer passed in, not one kept from construction, while all other
     * arguments come from the fields.
     */
    override fun invoke(composer: Composer, flags: Int) {
        // Only changed receives bit 0 before updateChangedFlags, so 16 is passed as 17; changed1
        // and $default keep their stored bits.
        DalveZa(modifier, value, onValueChange, maxLines, minLines, enabled, label, supportingText, footer, footerClickCallback, leadingIcon, placeholder, isError, filterRegex, validator, interactionSource, keyboardOptions, keyboardActions, visualTransformation, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), `$default`)
    }

}
