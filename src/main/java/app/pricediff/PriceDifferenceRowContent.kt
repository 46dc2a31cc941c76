/*
 * Holds every argument of one PriceDifferenceRow call, so Compose can invoke it as a Function2 of
 * Composer and Int to draw the row again with the same values. Each invoke() ignores its Int,
 * passes on the given Composer, and derives fresh change masks from the stored ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pricediff

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColorMode
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceRow
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.PlaceholderStyle
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle
import kotlin.jvm.functions.Function2

class PriceDifferenceRowContent(
    val modifier: Modifier,
    val horizontalArrangement: Arrangement.Horizontal,
    val verticalAlignment: Alignment.Vertical,
    val showIcon: Boolean,
    val showArrow: Boolean,
    val showPercent: Boolean,
    val placeholderStyle: PlaceholderStyle,
    val priceStyle: PriceDisplayStyle,
    val changeStyle: PriceDisplayStyle,
    val textStyle: TextStyle,
    val decimalConfig: DecimalConfig,
    val percentConfig: DecimalConfig,
    val lastPrice: () -> Unit,
    val onClick: () -> Unit,
    val onLongClick: () -> Unit,
    val dailyPctChange: () -> Unit,
    val colorMode: PriceDifferenceColorMode,
    val symbol: String,
    val changed: Int,
    val changed2: Int,
    val i: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * The callbacks go to PriceDifferenceRow in this class's order (lastPrice, onClick,
     * onLongClick, dailyPctChange), which differs from PriceDifferenceFullContent; since all four
     * share one type, a wrong order still compiles.
     */
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        // Bit 0 of changed is set before updateChangedFlags, so a stored 2 reaches it as 3.
        val finalChanged = updateChangedFlags(changed or 1)
        // changed2 is adjusted without forcing any bit, and i is forwarded unchanged.
        val finalChanged2 = updateChangedFlags(changed2)
        PriceDifferenceRow(
            modifier,
            horizontalArrangement,
            verticalAlignment,
            showIcon,
            showArrow,
            showPercent,
            placeholderStyle,
            priceStyle,
            changeStyle,
            textStyle,
            decimalConfig,
            percentConfig,
            lastPrice,
            onClick,
            onLongClick,
            dailyPctChange,
            colorMode,
            symbol,
            p1,
            finalChanged,
            finalChanged2,
            i,
        )
    }
}
