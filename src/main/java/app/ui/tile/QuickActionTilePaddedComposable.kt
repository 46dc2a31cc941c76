/*
 * Replays a QuickActionTileContent call from captured arguments; unlike the column content, the
 * modifier and enabled flag come from the caller, and padding and text cannot be null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.tile

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import com.elrodor.bolero.ui.component.common.action.QuickActionTileContent

// Restarts the quick action tile content with the captured arguments.
class QuickActionTilePaddedComposable(
    val modifier: Modifier?,
    val contentPadding: PaddingValues,
    val enabled: Boolean,
    val text: String,
    val subtitle: String?,
    val resource: Painter?,
    val backgroundColor: Long,
    val changed: Int,
    val defaults: Int
) : (Composer, Int) -> Unit {

    /**
     * changed or 1 sets bit 0, so changed 0 becomes 1, and defaults passes through.
     */
    override fun invoke(composer: Composer, ignored: Int) {
        // enabled sits third here to match QuickActionTileContent's parameter order, so calling a
        // different tile composable means reordering these arguments.
        QuickActionTileContent(
            modifier,
            contentPadding,
            enabled,
            text,
            subtitle,
            resource,
            backgroundColor,
            composer,
            updateChangedFlags(changed or 1),
            defaults
        )
    }
}
