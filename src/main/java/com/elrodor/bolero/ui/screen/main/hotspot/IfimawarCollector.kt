/*
 * Forwards each ifimawarProvider state to a NetworkStateCollector, suspending while it collects.
 */
package com.elrodor.bolero.ui.screen.main.hotspot

internal suspend fun HotspotViewModel.collectIfimawar() {
    ifimawarProvider.state.collect(NetworkStateCollector(this))
}
