/*
 * Draws a costs table for the level and title through showCostsLevel. The unchecked cast checks no
 * element, so non-Costs items fail only when read.
 */
package app.lambda.orders

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.orders.Costs
import com.elrodor.bolero.ui.component.common.detailtable.showCostsLevel

class DetailTableLambda(val level: Int, val costs: List<*>, val title: String?) : @Composable () -> Unit {
    @Composable
    @Suppress("UNCHECKED_CAST")
    override fun invoke() = showCostsLevel(level, costs as List<Costs>, title)
}
