/*
 * Saves the full argument list of one decimalInput call, including the digit limits, validator and
 * maxValue, and replays it with the Composer given to invoke. Nothing is computed here. The stored
 * masks and $default are handed back, so the called function receives the same default and change
 * information on each replay.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dalveza

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.elrodor.bolero.ui.component.common.input.decimalInput
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback

/**
 * All fields are fixed at construction, so each invoke repeats the same call; new text or new
 * limits need a new instance.
 */
public class DecimalInputLambda(private val modifier: Modifier, private val value: TextFieldValue, private val onValueChange: (TextFieldValue) -> Unit, private val maxIntegerDigits: Int, private val maxDecimalDigits: Int, private val enabled: Boolean, private val label: String?, private val hint: String?, private val footer: DalveZaFooter?, private val footerClickCallback: AnnotatedTextClickCallback?, private val placeholder: String?, private val isError: Boolean, private val validator: @Composable (String) -> String?, private val maxValue: Int?, private val interactionSource: MutableInteractionSource, private val keyboardType: Int, private val keyboardActions: KeyboardActions, private val visualTransformation: VisualTransformation, private val changed: Int, private val changed1: Int, private val `$default`: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // The lowest bit of changed is forced on, so 4 becomes 5 and 5 stays 5; changed1 goes
        // through updateChangedFlags without that bit.
        decimalInput(modifier, value, onValueChange, maxIntegerDigits, maxDecimalDigits, enabled, label, hint, footer, footerClickCallback, placeholder, isError, validator, maxValue, interactionSource, keyboardType, keyboardActions, visualTransformation, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), `$default`)
    }

}
