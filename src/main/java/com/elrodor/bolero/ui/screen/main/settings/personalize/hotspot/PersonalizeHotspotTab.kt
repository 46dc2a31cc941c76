package com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot

/**
 * The tabs of the hotspot personalisation screen, one per security type whose hotspot insights can be
 * chosen; tab is the start path of the personalise destination that opens it.
 */
enum class PersonalizeHotspotTab(val tab: String) {
    SHARES("shares"),
    ETFS("etfs");

    /** The start path of MainDestination.Settings.Personalize.Hotspot that opens this tab. */
    fun route(): String = tab
}
