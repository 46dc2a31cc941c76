/*
 * Draws one list entry as a card: a rounded column in the surface color holding the item text in
 * the title style, with a fixed placeholder paragraph below it.
 */
package app.catalog.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

object TextItemCard {

    @Composable
    operator fun invoke(index: Int, item: String) {
        // Modifier order matters. Clip comes before background, so the surface color is cut to 8
        // dp corners. Padding comes last, so the 24 dp inset lies inside the colored area.
        Column(
            modifier = Modifier
                .wrapContentHeight()
                .fillMaxWidth()
                .clip(RoundedCornerShape(size = 8.dp))
                .background(BoleroTheme.colors.surface)
                .padding(24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // spacedBy puts 8 dp between this title and the paragraph.
            Text(
                text = item,
                style = BoleroTheme.typography.title,
            )
            // Uses the Text component's default style, unlike the title above it.
            Text(
                text = "Lorem ipsum dolor sit amet, consectetur adipiscing elit. ",
            )
        }
    }
}
