/*
 * Builds a magenta header block for a lazy list: it fills the full width, is fixed at 160 dp tall,
 * and shows "Header" in the theme's label typography.
 */
package app.preview

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

object HeaderItem {

    /**
     * The operator invoke lets callers use the object like a function, HeaderItem(scope), from
     * inside a LazyItemScope item block.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            modifier = Modifier
                .background(Color.Magenta, shape = RectangleShape)
                .fillMaxWidth(fraction = 1f)
                .height(160.dp),
            text = "Header",
            style = BoleroTheme.typography.label
        )
    }
}
