/*
 * Builds a tall blue lazy-list item for trying out scrolling: a full-width text block fixed at 900
 * dp that holds one hundred lines of "Scrollable content".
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

object LazyScrollableText {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        Text(
            modifier = Modifier
                .background(Color.Blue, shape = RectangleShape)
                .fillMaxWidth(fraction = 1f)
                .height(900.dp),
            text = "Scrollable content\n".repeat(100),
            style = BoleroTheme.typography.label
        )
    }
}
