package com.elrodor.bolero.ui.screen.main.hotspot.component.footer

/**
 * What a tap in the hotspot footer asks for.
 */
sealed class HotspotFooterAction {
    /** Taps in the sticky bottom bar. */
    sealed class Sticky : HotspotFooterAction() {
        data object OnBuyClick : Sticky()
        data object OnSellClick : Sticky()
    }
}
