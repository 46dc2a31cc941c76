/*
 * Renders the given column content in a slide-in container when kind is 0, and in a pop-up for any
 * other kind value.
 */
package app.overlay

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.ui.component.layout.popup.BoleroPopUp
import com.elrodor.bolero.ui.component.layout.slidein.SlideInContainer

internal class ContentWrapperLambda(
    private val content: @Composable ColumnScope.() -> Unit,
    private val kind: Int,
) {
    @Composable
    operator fun invoke() {
        when (kind) {
            0 -> SlideInContainer(content = content)
            else -> BoleroPopUp(content = content)
        }
    }
}
