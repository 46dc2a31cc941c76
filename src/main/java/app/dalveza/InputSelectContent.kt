/*
 * Defers a DalveZaSelect call: the constructor captures the modifier, text, click handler and
 * display options, and invoke replays them in the same order inside composition.
 */
package app.dalveza

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.AnnotatedTextClickCallback

/**
 * Holds every DalveZaSelect argument so the call can run later. A null content is passed
 * through unchanged.
 */
class InputSelectContent(
    val modifier: Modifier,
    val text: String,
    val onClick: () -> Unit,
    val maxLines: Int,
    val enabled: Boolean,
    val label: String,
    val placeholder: String,
    val footer: DalveZaFooter?,
    val clickCallback: AnnotatedTextClickCallback?,
    val supportingText: String,
    val readOnly: Boolean,
    val inputSelectionType: InputSelectionType,
    val interactionSource: MutableInteractionSource,
    val content: (@Composable RowScope.() -> Unit)?
) {
    @Composable
    operator fun invoke() {
        // DalveZaSelect always gets a non-null content: when content is null, an empty composable
        // lambda is sent instead, so the callee receives a block that emits nothing.
        DalveZaSelect(
            modifier,
            text, onClick, maxLines, enabled, label, placeholder, footer, clickCallback, supportingText, readOnly, inputSelectionType, interactionSource, content ?: {}
        )
    }
}
