@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.coredetails

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

/** [HeaderActions] as the row-scope lambda (scope, composer, flags) the compiled core details header holds. */
class CoreDetailsHeaderActions(
    private val screenControls: ScreenControls,
    private val hotspotId: String,
    private val watchlistsViewModel: WatchlistsViewModel,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        invokeComposable(composer) { scope.HeaderActions(screenControls, hotspotId, watchlistsViewModel) }
}
