/*
 * Renders the body of the analysts insight tile from a network state. On success it casts the data
 * to the analysts response and draws the analysts content full width, with 16 dp side padding and
 * 8 dp bottom padding. On error it draws the shared insight tile error, and while loading it draws
 * nothing. Each branch runs inside its own replace group, so the composer keeps the branches apart
 * when the state switches.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.insights.tiles

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.responses.hotspot.HotspotAnalystsResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroInsightTileError
import com.elrodor.bolero.ui.screen.main.hotspot.component.custom.HotspotAnalystsContent
import outlines.ComposeOutlines

/** Body of the analysts tile: the analysts overview on success, an error message on failure. */
class AnalystsTileContent(
    val state: NetworkDataState<*>,
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        if ((changed and 0x51) == 16 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            val state = this.state
            // The cast below expects every success state given to this tile to carry a
            // HotspotAnalystsResponse; any other data makes the cast throw.
            if (state is NetworkDataState.Success<*>) {
                composer.startReplaceGroup(-1960915069)
                HotspotAnalystsContent(
                    Modifier.fillMaxWidth().padding(horizontal = 16.dp).padding(bottom = 8.dp),
                    state.data as HotspotAnalystsResponse,
                    false,
                    composer,
                    390
                )
                composer.endReplaceGroup()
            } else if (state is NetworkDataState.Error<*>) {
                composer.startReplaceGroup(-1960903893)
                BoleroInsightTileError(null, null, composer, 0, 3)
                composer.endReplaceGroup()
            } else {
                // Any state that is not success, error or loading ends in the no-branch-matched
                // exception instead of drawing.
                if (state !is NetworkDataState.Loading) {
                    throw ComposeOutlines.noWhenBranchMatched(-1960916846, composer as Composer, false)
                }
                // Loading opens and closes an empty group, so the body stays blank while the
                // surrounding tile shows its placeholder.
                composer.startReplaceGroup(-1960901360)
                composer.endReplaceGroup()
            }
        }
    }
}
