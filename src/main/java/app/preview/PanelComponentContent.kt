/*
 * Emits a "Panel test" line in the primary text style followed by a 32 dp placeholder image, and
 * the caller's Column stacks the two in call order.
 */
package app.preview

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

object PanelComponentContent {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(
            text = "Panel test",
            style = BoleroTheme.typography.primaryText
        )
        // A null contentDescription leaves the image without a spoken label, and ContentScale.Fit
        // keeps its aspect ratio inside the 32 dp square.
        Image(
            painter = painterResource(R.drawable.bolero_ic_placeholder),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(32.dp)
        )
    }
}
