/*
 * A single Function3 whose kind decides its role. It can act as a composable modifier transform,
 * as a mapper from an OptionStrike to a string, or as column content, and every role closes over
 * the same text. Kinds 0 and 1 remember a semantics block keyed on text and replace the modifier's
 * semantics with it. Kind 2 resolves the strike's label resource and falls back to text. Other
 * kinds show DialogTextContent inside a SelectionContainer. Callers must pass the receiver type
 * that matches kind.
 */
package com.elrodor.bolero.ui.component.common.text

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.rememberComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.clearAndSetSemantics
import com.elrodor.bolero.data.model.local.hotspot.options.OptionStrike
import com.elrodor.bolero.ui.screen.shared.selection.dialog.DialogTextContent

class TextComposableFactory(
    val text: String?,
    val kind: Int,
) : Function3<Any?, Composer, Int, Any?> {
    override fun invoke(receiver: Any?, composer: Composer, flags: Int): Any? =
        when (kind) {
            0 -> labelModifier(receiver as Modifier, composer)
            1 -> actionModifier(receiver as Modifier, composer)
            2 -> strikeText(receiver as OptionStrike?, composer)
            else -> Content(receiver as ColumnScope, composer, flags)
        }

    fun labelModifier(modifier: Modifier, composer: Composer): Modifier {
        // The outer group wraps the whole call and the inner group wraps only the remember step.
        // The end calls close them in reverse order.
        composer.startReplaceGroup(517602106)
        composer.startReplaceGroup(-551124521)
        val changed = composer.changed(text)
        // Reuse the remembered semantics block unless the text changed
        var properties = composer.rememberedValue()
        // The block is rebuilt when text differs from the last composition or when nothing was
        // remembered yet. Otherwise the same instance is reused.
        if (changed || properties === Composer.Empty) {
            properties = SemanticsLabelSetter(text, 0)
            composer.updateRememberedValue(properties)
        }
        composer.endReplaceGroup()
        // clearAndSetSemantics removes the semantics of descendants, so this node exposes only the
        // label.
        val result = modifier.clearAndSetSemantics(properties as Function1<SemanticsPropertyReceiver, Unit>)
        composer.endReplaceGroup()
        return result
    }

    fun actionModifier(modifier: Modifier, composer: Composer): Modifier {
        composer.startReplaceGroup(1964449491)
        composer.startReplaceGroup(-551086593)
        val changed = composer.changed(text)
        var properties = composer.rememberedValue()
        if (changed || properties === Composer.Empty) {
            // TextSemanticsAction kind 0 sets the same kind of description as the label variant,
            // with null text also becoming empty.
            properties = TextSemanticsAction(0, text)
            composer.updateRememberedValue(properties)
        }
        composer.endReplaceGroup()
        val result = modifier.clearAndSetSemantics(properties as Function1<SemanticsPropertyReceiver, Unit>)
        composer.endReplaceGroup()
        return result
    }

    fun strikeText(strike: OptionStrike?, composer: Composer): String? {
        composer.startReplaceGroup(-2027306739)
        val labelRes = strike?.labelRes()
        val res = if (labelRes != null) stringResource(labelRes, composer) else null
        // With no strike or no label resource, the result falls back to text, which may itself be
        // null.
        val result = res ?: text
        composer.endReplaceGroup()
        return result
    }

    fun Content(scope: ColumnScope, composer: Composer, flags: Int) {
        // Skips only when composer.skipping is true and the masked flags match the unchanged
        // pattern. The force bit must be clear.
        if ((flags and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // rememberComposableLambda keeps one lambda per key across recompositions and
            // refreshes it with a new DialogTextContent for the current text.
            SelectionContainer(
                null,
                rememberComposableLambda(-1784813102, DialogTextContent(text), composer),
                composer,
                48,
                1,
            )
        }
    }
}
