/*
 * Supplies the calculations behind HotspotFooterState's derived states, picking one by
 * callbackType. Each one reads the owner's properties only when invoked, so any state it reads
 * becomes a dependency of that derived state.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.footer

import com.elrodor.bolero.ui.ext.isScrolledToEnd

internal class FooterStateCallback(
    val owner: HotspotFooterState,
    private val callbackType: Int
) : () -> Boolean {

    override fun invoke(): Boolean {
        return when (callbackType) {
            0 -> {
                // Stays true once the content has been scrolled to the end.
                if (owner.scrollToBottomEnabledState.value) owner.scrollToBottomPending = true
                owner.scrollToBottomPending
            }
            1 -> {
                val scrollState = owner.scrollState
                // This is false when there is no scroll state, when there is nothing to scroll
                // (maxValue 0), or before the page parts have loaded.
                val canScroll = (scrollState?.maxValue ?: 0) > 0 &&
                    scrollState?.isScrolledToEnd == true &&
                    owner.arePagePartsLoaded
                canScroll
            }
            // Types 2, 3 and any other value share one rule: the button is enabled unless
            // scrolling is required and has not yet been done.
            2 -> (!owner.scrollToBottomRequired || owner.isScrollToBottomRequired)
            else -> (!owner.scrollToBottomRequired || owner.isScrollToBottomRequired)
        }
    }
}
