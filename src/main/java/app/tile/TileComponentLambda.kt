/*
 * Acts as column content that lays out a tile with SubcomposeLayout, using a measure policy built
 * from the tile's inset, texts and click handler.
 */
package app.tile

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.SubcomposeLayout

class TileComponentLambda(
    private val inset: Float,
    private val subtitle: String?,
    private val title: String,
    private val onButtonClick: () -> Unit,
) : @Composable (ColumnScope) -> Unit {
    private val buttonLabel = "Button CTA"
    private val secondaryLabel: String? = null

    @Composable
    override fun invoke(scope: ColumnScope) {
        SubcomposeLayout(
            measurePolicy = remember(inset, subtitle, title, buttonLabel, onButtonClick, secondaryLabel) {
                TileMeasureLambda(inset, subtitle, title, onButtonClick)
            },
        )
    }
}
