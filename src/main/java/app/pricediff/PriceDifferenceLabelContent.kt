/*
 * Replays one DailyPctChangeText call from stored arguments whenever Compose invokes it with a
 * Composer, ignoring the Int it receives.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pricediff

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.component.common.pricedifference.DailyPctChangeText
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColorMode
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle
import kotlin.jvm.functions.Function2

class PriceDifferenceLabelContent(
    val modifier: Modifier,
    val value: Double,
    val symbol: String,
    val showSign: Boolean,
    val colorMode: PriceDifferenceColorMode,
    val priceDisplayStyle: PriceDisplayStyle,
    val config: DecimalConfig,
    val changed: Int,
    val changed2: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The stored values go to DailyPctChangeText in constructor order, with the supplied Composer
     * placed right after config.
     */
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        // Only changed has bit 0 set and goes through updateChangedFlags, so a stored 4 becomes 5
        // first; changed2 is passed exactly as stored.
        val finalChanged = updateChangedFlags(changed or 1)
        DailyPctChangeText(
            modifier,
            value,
            symbol,
            showSign,
            colorMode,
            priceDisplayStyle,
            config,
            p1,
            finalChanged,
            changed2,
        )
    }
}
