package com.elrodor.bolero.data.model.local.hotspot

import androidx.compose.ui.graphics.Color
import com.elrodor.bolero.R

/**
 * An asset class in a fund's asset distribution; the entry names match the category names the
 * backend sends (ignoring case).
 */
enum class HotspotAllocationType(val labelRes: Int, private val color: Long) {
    STOCK(R.string.data_allocation_type_stock, 0xFF760E9A),
    BOND(R.string.data_allocation_type_bond, 0xFF2B7BE0),
    CASH(R.string.data_allocation_type_cash, 0xFF1E8E4F),
    PREFERRED(R.string.data_allocation_type_preferred, 0xFFE0912B),
    CONVERTIBLE(R.string.data_allocation_type_convertible, 0xFF5A6472),
    OTHER(R.string.data_allocation_type_other, 0xFFB4BAC3);

    fun color(): Color = Color(color)
}
