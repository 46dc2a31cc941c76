/*
 * Draws a nudge card as one row, with a title and description stacked on the left and an icon
 * action on the right, all colored from BoleroTheme. Tapping the action calls onActionClick, while
 * onBackClick is handed to TileActionLambda, whose result becomes the row's merged semantics
 * block. As a composable, invoke must run inside a composition.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.blueprint.TileActionLambda
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.nudge.state.NudgeState
import com.elrodor.bolero.ui.theme.BoleroTheme

class NudgeCardContent(
    val modifier: Modifier,
    val onBackClick: () -> Unit,
    val onActionClick: () -> Unit,
    val state: NudgeState,
) {
    @Composable
    operator fun invoke() {
        // Merging descendants lets accessibility services treat the whole row as a single node.
        Row(
            modifier = modifier
                .fillMaxWidth()
                .semantics(
                    mergeDescendants = true,
                    properties = remember(onBackClick) {
                        // remember keyed on onBackClick rebuilds this block only when that
                        // callback changes; the cast fails at run time unless the result is a
                        // one-argument function.
                        TileActionLambda(onBackClick, 6)
                    } as SemanticsPropertyReceiver.() -> Unit
                ),
            horizontalArrangement = Arrangement.spacedBy(space = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the texts all the width left after the 16dp gap and the action
            // icon.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = state.title,
                    style = BoleroTheme.getTypography().content.title.copy(color = BoleroTheme.getColors().primary)
                )

                Text(
                    modifier = Modifier.fillMaxWidth(),
                    text = state.description,
                    style = BoleroTheme.getTypography().content.description.copy(color = BoleroTheme.getColors().primary)
                )
            }

            // labelRes gives the icon a spoken label, since the icon shows no text.
            BoleroAction(
                type = BoleroActionType.Icon(
                    iconRes = R.drawable.ic_nudge_card_action,
                    labelRes = R.string.accessibility_open
                ),
                color = BoleroTheme.getColors().accent,
                onClick = onActionClick
            )
        }
    }
}
