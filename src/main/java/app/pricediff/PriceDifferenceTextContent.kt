/*
 * Holds every argument of one PriceDifferenceContent call, so Compose can invoke it as a Function2
 * of Composer and Int to show the content again with the same values. Each invoke() ignores its
 * Int, passes on the given Composer, and derives fresh change masks from the stored ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pricediff

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColorMode
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceContent
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.PlaceholderStyle
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle
import kotlin.jvm.functions.Function2

class PriceDifferenceTextContent(
    val showArrow: Boolean,
    val placeholderStyle: PlaceholderStyle,
    val lastPriceDisplayStyle: PriceDisplayStyle,
    val lastPrice: Double?,
    val decimalConfig: DecimalConfig,
    val percentConfig: DecimalConfig,
    val symbol: String,
    val showIcon: Boolean,
    val showSign: Boolean,
    val showPercent: Boolean,
    val dailyPctChange: Double?,
    val dailyPctChangeStyle: TextStyle,
    val priceChange: Double?,
    val priceChangeDisplayStyle: PriceDisplayStyle,
    val priceChangeSymbol: String?,
    val colorMode: PriceDifferenceColorMode,
    val changed: Int,
    val changed2: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The nullable values lastPrice, dailyPctChange, priceChange and priceChangeSymbol are passed
     * through untouched, so any null handling is left to PriceDifferenceContent.
     */
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        // Setting bit 0 before updateChangedFlags turns a stored 0 into 1.
        val finalChanged = updateChangedFlags(changed or 1)
        // changed2 gets updateChangedFlags alone; unlike the column and row holders, this call
        // takes no further Int after it.
        val finalChanged2 = updateChangedFlags(changed2)
        PriceDifferenceContent(
            showArrow,
            placeholderStyle,
            lastPriceDisplayStyle,
            lastPrice,
            decimalConfig,
            percentConfig,
            symbol,
            showIcon,
            showSign,
            showPercent,
            dailyPctChange,
            dailyPctChangeStyle,
            priceChange,
            priceChangeDisplayStyle,
            priceChangeSymbol,
            colorMode,
            p1,
            finalChanged,
            finalChanged2,
        )
    }
}
