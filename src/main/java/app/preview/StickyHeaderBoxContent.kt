/*
 * Emits a green, full-width, 100 dp tall text block reading "Sticky" in the label style, placed
 * inside the caller's Box as a header.
 */
package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

object StickyHeaderBoxContent {

    @Composable
    operator fun invoke(scope: BoxScope) {
        // The height stays at 100 dp regardless of the text, and the background spans the full
        // width set by fillMaxWidth(1f).
        Text(
            modifier = Modifier
                .background(Color.Green, shape = RectangleShape)
                .fillMaxWidth(fraction = 1f)
                .height(100.dp),
            text = "Sticky",
            style = BoleroTheme.typography.label
        )
    }
}
