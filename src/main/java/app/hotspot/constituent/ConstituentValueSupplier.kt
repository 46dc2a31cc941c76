/*
 * Each invocation reads one field of the constituent chosen by index: 0 gives last price, 2 market
 * cap, and 1 or any other index currency.
 */
package app.hotspot.constituent

import com.elrodor.bolero.data.model.responses.hotspot.HotspotConstituentsResponse

class ConstituentValueSupplier(
    val constituent: HotspotConstituentsResponse.Constituent,
    val index: Int,
) : () -> Any? {
    override fun invoke() = when (index) {
        0 -> constituent.lastPrice.value
        1 -> constituent.currency
        2 -> constituent.marketCap.value
        else -> constituent.currency
    }
}
