/*
 * Holds every argument of one PriceDifferenceColumn call, so Compose can invoke it as a Function2
 * of Composer and Int to run the column again with the same values. Each invoke() ignores its Int,
 * passes on the given Composer, and derives fresh change masks from the stored ones.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.pricediff

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColorMode
import com.elrodor.bolero.ui.component.common.pricedifference.PriceDifferenceColumn
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.PlaceholderStyle
import com.elrodor.bolero.ui.theme.typography.PriceDisplayStyle
import kotlin.jvm.functions.Function2

class PriceDifferenceFullContent(
    val modifier: Modifier,
    val showArrow: Boolean,
    val showPercent: Boolean,
    val showSign: Boolean,
    val placeholderStyle: PlaceholderStyle,
    val priceStyle: PriceDisplayStyle,
    val changeStyle: PriceDisplayStyle,
    val textStyle: TextStyle,
    val decimalConfig: DecimalConfig,
    val percentConfig: DecimalConfig,
    val onClick: () -> Unit,
    val lastPrice: () -> Unit,
    val dailyPctChange: () -> Unit,
    val onLongClick: () -> Unit,
    val horizontalAlignment: Alignment.Horizontal,
    val colorMode: PriceDifferenceColorMode,
    val symbol: String,
    val changed: Int,
    val changed2: Int,
    val i: Int,
) : Function2<Composer?, Int, Unit> {
    /**
     * Values reach PriceDifferenceColumn by position in constructor order, so reordering
     * same-typed fields, such as the four () -> Unit callbacks, would swap them without a compile
     * error.
     */
    override fun invoke(
        p1: Composer?,
        p2: Int,
    ) {
        // changed or 1 sets bit 0 before updateChangedFlags adjusts the mask; for example, a
        // stored changed of 6 reaches it as 7.
        val finalChanged = updateChangedFlags(changed or 1)
        // changed2 only goes through updateChangedFlags with no bit forced, and i is passed
        // exactly as stored.
        val finalChanged2 = updateChangedFlags(changed2)
        PriceDifferenceColumn(
            modifier,
            showArrow,
            showPercent,
            showSign,
            placeholderStyle,
            priceStyle,
            changeStyle,
            textStyle,
            decimalConfig,
            percentConfig,
            onClick,
            lastPrice,
            dailyPctChange,
            onLongClick,
            horizontalAlignment,
            colorMode,
            symbol,
            p1,
            finalChanged,
            finalChanged2,
            i,
        )
    }
}
