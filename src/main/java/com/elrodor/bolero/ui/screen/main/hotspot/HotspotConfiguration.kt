/*
 * Holds the hotspot sections; the empty companion allows extension members.
 */
package com.elrodor.bolero.ui.screen.main.hotspot


data class HotspotConfiguration(
    val sections: List<HotspotSection>,
) {
    companion object
}
