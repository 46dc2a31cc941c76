/*
 * Draws a header block that runs on a lazy list item scope and sits above the most traded stocks
 * list. When an idea is selected, it first shows that idea's text as selectable content, with an
 * optional inline action for viewing ideas. It then shows a centred legend that names the two
 * series, top 5 ideas and top 5 trade orders. The view model supplies only selectedIdeaName, while
 * screenControls and notation are used only to build the action's click handler.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.text.selection.SelectionContainer
import com.elrodor.bolero.ui.component.common.text.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.TextActionType
import com.elrodor.bolero.ui.component.common.legend.BoleroLegendItem
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.component.blocks.HotspotNewsClickAction
import com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.list.IdeaDetailTextContent
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun LazyItemScope.MostTradedStocksItemContent(
    viewModel: MostTradedStocksViewModel,
    screenControls: ScreenControls,
    notation: String,
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(24.dp),
    ) {
        val selectedIdea = viewModel.selectedIdeaName.value
        // If selectedIdeaName holds null, the whole description block is skipped and the legend
        // row becomes the Column's first child.
        selectedIdea?.let {
            Column(
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // hasLink starts as false and is kept across recompositions. It is passed to
                // IdeaDetailTextContent, and the action below is drawn only while its value is
                // true.
                val hasLink = remember { mutableStateOf(false) }
                SelectionContainer {
                    IdeaDetailTextContent(
                        it,
                        hasLink,
                        0,
                    ).invoke(currentComposer, 0)
                }
                if (hasLink.value) {
                    // The click handler receives the screen controls, the notation, the selected
                    // idea name and false.
                    BoleroAction(
                        type = BoleroActionType.Text(stringResource(R.string.action_view_ideas), TextActionType.INLINE),
                        onClick = HotspotNewsClickAction(screenControls, notation, it, false),
                    )
                }
            }
        }
        Row(
            modifier = Modifier
                .fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            BoleroLegendItem(
                color = BoleroTheme.colors.legendPrimary,
                content = { Text(text = stringResource(R.string.most_traded_top_5_ideas)) },
            )
            // Keeps a fixed 16 dp gap between the two legend entries, while the Row's Center
            // arrangement keeps the pair centred across the full width.
            Spacer(Modifier.width(16.dp))
            BoleroLegendItem(
                color = BoleroTheme.colors.legendSecondary,
                content = { Text(text = stringResource(R.string.most_traded_top_5_trade_orders)) },
            )
        }
        // The Column's spacedBy(24.dp) puts 24 dp before this Spacer, and the Spacer adds its own
        // 24 dp height. That leaves 48 dp below the legend row.
        Spacer(modifier = Modifier.height(24.dp))
    }
}
