/*
 * Draws a tile's body as layers in one Box: a faint stretched pattern, illustration images
 * anchored to the end edge, and on top a padded column with a title, a description and a primary
 * button. Later children paint over earlier ones, so the order inside the Box sets what shows
 * through.
 */
package app.ui.shadow

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.screen.shared.selection.fullscreen.ComposeSemanticsLambda
import com.elrodor.bolero.ui.theme.BoleroTheme

class TileContent(
    val iconIds: List<Int>,
    val title: String,
    val description: String,
    val buttonText: String,
    val onClick: () -> Unit,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        Box {
            // matchParentSize sizes the pattern to the Box only after the other children are
            // measured, so the pattern never enlarges the tile. FillBounds stretches it without
            // keeping its aspect ratio, and alpha 0.15 keeps it faint.
            Image(
                painter = R.drawable.ill_tile_pattern.painterResource(),
                modifier = Modifier.matchParentSize(),
                alpha = 0.15f,
                contentScale = ContentScale.FillBounds,
                contentDescription = null
            )
            // Each id draws a full-size image aligned to the end and scaled to the height. Several
            // ids overlap in the same place with later ids on top, and an empty list draws no
            // illustration.
            iconIds.forEach { iconId ->
                Image(
                    painter = iconId.painterResource(),
                    modifier = Modifier
                        .fillMaxSize()
                        .align(Alignment.CenterEnd),
                    contentScale = ContentScale.FillHeight,
                    contentDescription = null
                )
            }
            // The paddings add up to 24 dp on the top, bottom and start and 72 dp at the end,
            // which keeps the text away from the end-aligned images.
            Column(
                modifier = Modifier
                    .padding(24.dp)
                    .padding(end = 48.dp),
            ) {
                // The title's semantics come from the ComposeSemanticsLambda built with 7, applied
                // without merging descendants.
                Text(
                    modifier = Modifier
                        .semantics(false, ComposeSemanticsLambda(7) as SemanticsPropertyReceiver.() -> Unit),
                    text = title,
                    style = BoleroTheme.typography.title
                )
                // The gaps are 8 dp between title and description and 16 dp before the button.
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = description,
                    style = BoleroTheme.typography.body
                )
                Spacer(modifier = Modifier.height(16.dp))
                // Only this button runs onClick; the pattern, images and text do not react to
                // taps.
                BoleroButton(
                    type = BoleroButtonType.PRIMARY,
                    text = buttonText,
                    onClick = onClick
                )
            }
        }
    }
}
