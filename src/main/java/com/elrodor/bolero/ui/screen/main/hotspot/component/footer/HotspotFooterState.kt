/*
 * Holds one footer's inputs and exposes derived states for scroll-to-bottom progress and for
 * whether buy and sell are enabled. Each derived state is computed by a FooterStateCallback with a
 * type code. isScrollToBottomRequired reads scrollToBottomEnabledState, which in turn reads the
 * scroll state, so scrolling to the end flips the whole chain.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.footer

import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue

internal class HotspotFooterState(
    val scrollToBottomRequired: Boolean,
    val showOptionsTradeButton: Boolean,
    val arePagePartsLoaded: Boolean,
    val scrollState: ScrollState?,
) {
    /**
     * A latch set by callback type 0. It is a plain field, not state, so once set it stays true
     * for this instance and only resets with a new instance.
     */
    internal var scrollToBottomPending = false
    val isScrollToBottomRequired: Boolean by derivedStateOf(FooterStateCallback(this, 0))
    /**
     * This is declared after the derived state that reads it; that works because derivedStateOf
     * runs its callback only when its value is read.
     */
    val scrollToBottomEnabledState: State<Boolean> = derivedStateOf(FooterStateCallback(this, 1))
    internal val buyEnabledState: State<Boolean> = derivedStateOf(FooterStateCallback(this, 2))
    internal val sellEnabledState: State<Boolean> = derivedStateOf(FooterStateCallback(this, 3))

    /**
     * Equality and hashCode use only the four constructor values, so two instances with the same
     * inputs compare equal even if one has already latched scrollToBottomPending.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is HotspotFooterState) return false

        if (scrollToBottomRequired != other.scrollToBottomRequired) return false
        if (showOptionsTradeButton != other.showOptionsTradeButton) return false
        if (arePagePartsLoaded != other.arePagePartsLoaded) return false
        if (scrollState != other.scrollState) return false

        return true
    }

    override fun hashCode(): Int {
        var hash = scrollToBottomRequired.hashCode()
        hash = 31 * hash + showOptionsTradeButton.hashCode()
        hash = 31 * hash + arePagePartsLoaded.hashCode()
        // A null scrollState contributes 0 to the hash.
        hash = 31 * hash + (scrollState?.hashCode() ?: 0)
        return hash
    }

    override fun toString(): String {
        return "HotspotFooterState(scrollToBottomRequired=$scrollToBottomRequired, showOptionsTradeButton=$showOptionsTradeButton, arePagePartsLoaded=$arePagePartsLoaded, scrollState=$scrollState)"
    }
}
