@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.history

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

/**
 * The history header's actions in the composable form the compiled header holds (row scope,
 * composer, changed flags): it runs [HotspotHistoryHeaderActions] in that row.
 */
class HotspotHistoryHeaderActions(
    private val screenControls: ScreenControls,
    private val hotspotId: String,
    private val watchlistsViewModel: WatchlistsViewModel,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        invokeComposable(composer) { scope.HotspotHistoryHeaderActions(screenControls, hotspotId, watchlistsViewModel) }
}
