/*
 * Captures the arguments for an InputDecoration call and replays them when invoked with the text
 * field to wrap. Each invoke builds a fresh Modifier and applies clearAndSetSemantics with the
 * supplied lambda. It then forwards the stored values, with null in the sixth slot and the
 * caller's textField last.
 */
package app.dalveza

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.ui.component.common.input.DalveZaFieldColors
import com.elrodor.bolero.ui.component.common.input.InputDecoration
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback
import com.elrodor.bolero.ui.screen.shared.selection.fullscreen.ComposeSemanticsLambda

/**
 * Only value.text reaches InputDecoration; the selection and composition parts of the
 * TextFieldValue are never read here.
 */
class InputDecorationContent(
    val value: TextFieldValue,
    val maxLines: Int,
    val enabled: Boolean,
    val colors: DalveZaFieldColors,
    val label: String,
    val placeholder: String,
    val footer: DalveZaFooter?,
    val trailingIcon: @Composable () -> Unit,
    val supportingText: String,
    val content: @Composable RowScope.() -> Unit,
    val interactionSource: MutableInteractionSource,
    val clickCallback: AnnotatedTextClickCallback?
) {
    @Composable
    operator fun invoke(textField: @Composable () -> Unit) {
        var modifier: Modifier =
            Modifier
        // clearAndSetSemantics drops the semantics of every descendant, including the textField
        // passed in, so accessibility services see only what the lambda sets.
        modifier = modifier.clearAndSetSemantics(ComposeSemanticsLambda(
            0x15
        ) as SemanticsPropertyReceiver.() -> Unit)
        // Arguments are positional; label, placeholder and supportingText are all Strings, so a
        // reordered signature would still compile but swap them.
        InputDecoration(
            modifier,
            value.text,
            maxLines,
            enabled,
            colors,
            null,
            label,
            placeholder,
            footer,
            trailingIcon,
            supportingText,
            content,
            interactionSource,
            clickCallback,
            textField
        )
    }
}
