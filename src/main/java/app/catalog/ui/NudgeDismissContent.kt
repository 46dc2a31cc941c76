/*
 * Composable lambda that draws a close icon, with no content description, for a balloon nudge.
 */
package app.catalog.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import app.ui.compose.DeferredUiAction
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.skydoves.balloon.compose.BalloonWindow

class NudgeDismissContent(
    private val nudgeState: MutableState<BalloonWindow?>,
) : @Composable (BalloonWindow) -> Unit {

    @Composable
    override fun invoke(nudge: BalloonWindow) {
        // Clicking calls invoke on a DeferredUiAction built from this nudge, the code 2 and the
        // nudge state shared with the screen. The action object is not remembered, so it is
        // rebuilt on each recomposition.
        BoleroAction(
            type = BoleroActionType.Icon(R.drawable.ic_close, null),
            onClick = DeferredUiAction(
                nudge,
                2,
                nudgeState,
            )::invoke
        )
    }
}
