/*
 * Stores the arguments for one of two hotspot content composables and calls that composable when
 * invoked, so a single class can serve as the content lambda for either section.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.flow.StateFlow

class HotspotContentLambda(
    val controls: ScreenControls,
    val subject: Any,
    val label: String,
    val primary: Any,
    val secondary: Any,
    val kind: Int,
) {
    // Both cases share the captured fields; kind 0 restarts the risers/fallers section, any other the positions section.
    @Suppress("UNCHECKED_CAST")
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> {
                // subject must be a ChangeSectionType here, or the cast throws ClassCastException
                // when this runs.
                ChangeSectionContent(this.controls, this.subject as ChangeSectionType, this.label, this.primary as List<Nothing>, this.secondary as List<Nothing>)
            }
            else -> {
                // In this branch, primary must be a String and subject a StateFlow, while label is
                // passed through unchanged.
                HotspotContentPositionsComponent(this.controls, this.subject as StateFlow<Nothing>, this.label, this.primary as String, this.secondary as (Any?) -> Nothing)
            }
        }
    }
}
