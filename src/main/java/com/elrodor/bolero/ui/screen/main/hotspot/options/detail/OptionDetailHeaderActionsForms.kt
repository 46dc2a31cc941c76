@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.options.detail

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.invokeComposable
import com.elrodor.bolero.data.model.responses.hotspot.options.HotspotOptionDetailResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.WatchlistsViewModel

/**
 * The option detail header's actions in the composable form the compiled header holds (row scope,
 * composer, changed flags): it runs [OptionDetailHeaderActions] in that row.
 */
class OptionDetailHeaderActions(
    private val screenControls: ScreenControls,
    private val dataState: State<NetworkDataState<HotspotOptionDetailResponse>>,
    private val watchlistsViewModel: WatchlistsViewModel,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        invokeComposable(composer) { scope.OptionDetailHeaderActions(screenControls, dataState, watchlistsViewModel) }
}
