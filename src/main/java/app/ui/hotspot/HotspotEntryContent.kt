/*
 * Composable lambda that draws one hotspot options entry inside the captured RowScope. Index 0
 * chooses PriceEntry and any other index chooses CountEntry, and both get the same arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.hotspot

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.elrodor.bolero.data.model.local.orders.CallPutType
import com.elrodor.bolero.ui.screen.main.hotspot.options.component.CountEntry
import com.elrodor.bolero.ui.screen.main.hotspot.options.component.PriceEntry

/**
 * changed holds the change flags captured when the lambda is built, and invoke reuses them rather
 * than the p2 passed in.
 */
class HotspotEntryContent(
    private val switchIndex: Int,
    private val scope: RowScope,
    private val highlighted: Boolean,
    private val enabled: Boolean,
    private val price: Double?,
    private val type: CallPutType,
    private val onClick: (CallPutType) -> Unit,
    private val changed: Int
): Function2<Composer, Int, Unit> {

    override fun invoke(p1: Composer, p2: Int) {
        when(switchIndex) {
            0 -> {
                // Each branch passes p1 as the composer, so the entry composes into the caller's
                // composition.
                scope.PriceEntry(highlighted, enabled, price, type, onClick, p1, updateChangedFlags(changed or 1))
            }
            else -> {
                scope.CountEntry(highlighted, enabled, price, type, onClick, p1, updateChangedFlags(changed or 1))
            }
        }
    }
}
