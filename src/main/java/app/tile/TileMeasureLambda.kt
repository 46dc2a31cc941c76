/*
 * Measures a tile in two subcompose passes. The text column is measured first, then a dialog layer
 * that needs the column's placeable. Both are placed at the top-left of a layout as wide as the
 * maximum constraint.
 */
package app.tile

import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

internal class TileMeasureLambda(
    private val inset: Float,
    private val subtitle: String?,
    private val title: String,
    private val onButtonClick: () -> Unit,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    private val buttonLabel = "Button CTA"

    override fun invoke(
        measureScope: SubcomposeMeasureScope,
        constraints: Constraints,
    ): MeasureResult {
        // The slot keys must stay distinct and stable so that each pass reuses its own
        // composition. first() throws if a slot emits nothing.
        val leftColumnPlaceable = measureScope.subcompose("left-column") {
            TileContentLambda(measureScope, constraints, inset, subtitle, title, onButtonClick)()
        }.first().measure(constraints)
        // This must run after the column is measured, because its content takes the column's
        // placeable.
        val dialogPlaceable = measureScope.subcompose("banner-image") {
            BoleroComposeDialogContent(inset, measureScope, leftColumnPlaceable)
        }.first().measure(constraints)

        // The tile takes the full width and the height of the left column.
        return measureScope.layout(constraints.maxWidth, leftColumnPlaceable.height) {
            leftColumnPlaceable.place(0, 0)
            // It is placed second, so it draws above the column.
            dialogPlaceable.place(0, 0)
        }
    }
}
