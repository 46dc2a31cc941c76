package com.elrodor.bolero.ui.screen.main.hotspot.insights

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Values the dividend insight shares between its loader and its views: whether the
 * dividend-earnings label shows, and the current cash ratio.
 */
object HotspotConstants {
    val showDivEarningsLabel = MutableStateFlow(false)
    val currentCashRatio = MutableStateFlow(0f)
}
