/*
 * Bundles the inputs for BoleroNumberInput and calls it when invoked from a composable scope. The
 * value and onValueChange pair carries the editing state. The caller owns the TextFieldValue and
 * must feed updates from onValueChange back into a new instance, because this class keeps the
 * value it was built with and never changes it.
 */
package app.dalveza

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import com.elrodor.bolero.ui.component.common.input.BoleroNumberInput
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback

/**
 * trailingIcon may be null and is forwarded as is, with no empty lambda substituted.
 */
class NumberInputContent(
    val modifier: Modifier,
    val value: TextFieldValue,
    val onValueChange: Function1<TextFieldValue, Unit>,
    val maxLines: Int,
    val minLines: Int,
    val enabled: Boolean,
    val label: String,
    val placeholder: String,
    val footer: DalveZaFooter?,
    val clickCallback: AnnotatedTextClickCallback?,
    val supportingText: String,
    val readOnly: Boolean,
    val trailingIcon: (@Composable RowScope.() -> Unit)?,
    val interactionSource: MutableInteractionSource,
    val imeAction: Int,
    val keyboardActions: KeyboardActions,
    val visualTransformation: VisualTransformation
) {
    @Composable
    operator fun invoke() {
        // Arguments are positional; maxLines and minLines are both Int, so swapping them in either
        // signature would compile without error.
        BoleroNumberInput(
            modifier,
            value, onValueChange, maxLines, minLines, enabled, label, placeholder, footer, clickCallback, supportingText, readOnly, trailingIcon, interactionSource, imeAction, keyboardActions, visualTransformation
        )
    }
}
