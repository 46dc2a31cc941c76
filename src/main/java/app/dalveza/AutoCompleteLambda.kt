/*
 * Stores every argument of one autoCompleteInput call and repeats that call with the supplied
 * Composer whenever invoke runs. The suppression lets the file reach declarations that are
 * otherwise invisible to it.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dalveza

import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.component.common.input.autoCompleteInput
import kotlin.text.Regex

public class AutoCompleteLambda(private val modifier: Modifier, private val label: String, private val supportingText: String?, private val value: TextFieldValue, private val enabled: Boolean, private val readOnly: Boolean, private val keyboardOptions: KeyboardOptions, private val filterRegex: Regex?, private val items: List<String>, private val onItemSelected: (String) -> Unit, private val onInputChanged: (String) -> Unit, private val changed: Int, private val changed1: Int, private val `$default`: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // Only the first mask gets its lowest bit set before updateChangedFlags, so a changed of 6
        // is passed on as 7; changed1 gets no extra bit, and $default goes through as stored.
        autoCompleteInput(modifier, label, supportingText, value, enabled, readOnly, keyboardOptions, filterRegex, items, onItemSelected, onInputChanged, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), `$default`)
    }

}
