/*
 * Keeps the arguments of one InputDecoration call, among them the current text, the length limits,
 * the colours, the validator and the content lambda to wrap. When invoked, it calls
 * InputDecoration again with them. The stored masks and $default are passed on unchanged, apart
 * from the bit set on the first mask.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.dalveza

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors
import com.elrodor.bolero.ui.component.common.input.InputDecoration
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback

public class DecorationContentLambda(private val modifier: Modifier, private val value: String, private val maxLength: Int, private val enabled: Boolean, private val colors: DalveZaFieldColors, private val maxCharacters: Int?, private val label: String?, private val supportingText: String?, private val footer: DalveZaFooter?, private val leadingIcon: (@Composable () -> Unit)?, private val placeholder: String?, private val validator: @Composable (String) -> String?, private val interactionSource: MutableInteractionSource, private val footerClickCallback: AnnotatedTextClickCallback?, private val content: @Composable () -> Unit, private val changed: Int, private val changed1: Int, private val `$default`: Int) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, flags: Int) {
        // content is handed over as a lambda and runs only if InputDecoration calls it; only
        // changed gets bit 0 set, so 2 becomes 3.
        InputDecoration(modifier, value, maxLength, enabled, colors, maxCharacters, label, supportingText, footer, leadingIcon, placeholder, validator, interactionSource, footerClickCallback, content, composer, updateChangedFlags(changed or 1), updateChangedFlags(changed1), `$default`)
    }

}
