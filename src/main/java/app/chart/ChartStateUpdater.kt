/*
 * Writes one incoming value into two shared states, chosen by kind: kind 0 stores a layout's width
 * and height, kind 1 sets the second state to true when the value equals the first, and any other
 * kind stores a sort type and adjusts the sort order.
 */
package app.chart

import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import com.elrodor.bolero.data.model.local.sort.SortOrder
import com.elrodor.bolero.data.model.local.sort.SortType

class ChartStateUpdater(
    val sortType: MutableState<Any?>,
    val sortOrder: MutableState<Any?>,
    val kind: Int,
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            // Stores the measured width and height
            0 -> {
                val coordinates = value as LayoutCoordinates
                sortType.value = coordinates.size.width.toFloat()
                sortOrder.value = coordinates.size.height.toFloat()
            }
            // Marks as measured once the expected width is reached
            1 -> if ((value as Float) == (sortType.value as Number).toFloat()) {
                sortOrder.value = true
            }
            else -> {
                sortType.value = value as SortType
                // SECURITY_TYPE clears the order; any other type keeps an existing order and only
                // defaults a null one to DESCENDING.
                if (sortType.value == SortType.SECURITY_TYPE) sortOrder.value = null
                else if (sortOrder.value == null) {
                    sortOrder.value = SortOrder.DESCENDING
                }
            }
        }
    }
}
