/*
 * Draws the tile's inner content inside a column, passing the captured padding, text, subtitle,
 * painter and background colour to QuickActionTileContent.
 */
package app.ui.tile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import com.elrodor.bolero.ui.component.common.action.QuickActionTileContent

// Column content of the tile; skips recomposition when nothing changed.
class QuickActionTileColumnContent(
    val contentPadding: PaddingValues?,
    val text: String?,
    val subtitle: String?,
    val resource: Painter?,
    val backgroundColor: Long
) : (ColumnScope, Composer, Int) -> Unit {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Skips only when the masked flags equal 16 and the composer is skipping; with changed =
        // 17 the test fails and the content is drawn.
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The modifier slot is null, enabled is fixed to true, and the two trailing Ints are
            // constants that do not depend on changed.
            QuickActionTileContent(
                null,
                contentPadding,
                true,
                text,
                subtitle,
                resource,
                backgroundColor,
                composer,
                262528,
                1
            )
        }
    }
}
