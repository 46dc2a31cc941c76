/*
 * Builds a tile's text column during a subcompose measure pass: an optional one-line subtitle, a
 * title of up to two lines, a 12 dp gap, then a full-width button. The column's width comes from
 * the measure scope's constraints minus the inset. It must therefore be invoked inside the measure
 * scope and constraints it was built with.
 */
package app.tile

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

internal class TileContentLambda(
    private val measureScope: SubcomposeMeasureScope,
    private val constraints: Constraints,
    private val inset: Float,
    private val subtitle: String?,
    private val title: String,
    private val onButtonClick: () -> Unit,
) {
    private val buttonLabel = "Button CTA"

    @Composable
    operator fun invoke() {
        // Converts the pixel maximum to dp with the scope's density. For example, 1080 px at
        // density 3 gives 360 dp.
        val maxWidth = with(measureScope) { constraints.maxWidth.toDp() }
        Column(
            modifier = Modifier
                .width(maxWidth - inset.dp)
                .padding(start = 24.dp, top = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The subtitle appears only when it is non-null. An empty string still emits a Text.
            subtitle?.let {
                Text(
                    text = subtitle,
                    style = BoleroTheme.typography.content.subtitle.copy(color = BoleroTheme.colors.subtitleText),
                    maxLines = 1,
                )
            }
            Text(text = title, style = BoleroTheme.typography.content.title, maxLines = 2)
            Spacer(modifier = Modifier.height(12.dp))
            // Clicks are forwarded straight to the handler passed in through the constructor.
            BoleroButton(text = buttonLabel, fillMaxWidth = true, onClick = onButtonClick)
        }
    }
}
