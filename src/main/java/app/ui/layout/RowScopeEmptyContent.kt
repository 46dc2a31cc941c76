/*
 * Composes nothing in a row; when the flags allow it and the composer is skipping, it jumps to the
 * group end.
 */
package app.ui.layout

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer

// Row content that draws nothing.
object EmptyContent : (RowScope, Composer, Int) -> Unit {

    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        // 0x51 keeps bits 0, 4 and 6, so changed = 16 passes while 17 does not.
        if ((changed and 0x51) == 16) {
            if (composer.skipping) {
                composer.skipToGroupEnd()
            }
        }
    }
}
