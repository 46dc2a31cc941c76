/*
 * Fills a column panel with a "Panel test" line in primary text style and, below it, a 32 dp
 * placeholder image.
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

object PanelContent {

    @Composable
    operator fun invoke(scope: ColumnScope) {
        Text(
            text = "Panel test",
            style = BoleroTheme.typography.primaryText
        )
        // The image gets no accessibility description, and Fit scales the drawable to fit within
        // the 32 dp bounds without cropping it.
        Image(
            painter = painterResource(R.drawable.bolero_ic_placeholder),
            contentDescription = null,
            contentScale = ContentScale.Fit,
            modifier = Modifier
                .size(32.dp)
        )
    }
}
