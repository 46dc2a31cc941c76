/*
 * Shows the portfolio insight personalization screen as a drag-to-reorder list with a save button,
 * or as a loading or error component, depending on the view model's insight state. On success the
 * loaded options are copied into a local list, and the drag column reorders that list in place.
 * The save button appears only while the local order differs from the loaded one. Its click hands
 * the local list, the view model and the controls to SaveInsightsAction.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.portfolio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsight

@Composable
internal fun PersonalizePortfolioContent(
    padding: PaddingValues,
    viewModel: PersonalizePortfolioViewModel,
    controls: ScreenControls,
) {
    val insights = viewModel.insightsState.value
    when (insights) {
        is NetworkDataState.Success -> {
            // The list is seeded once from the first Success data. Because remember has no key,
            // later recompositions keep the user's reordered list instead of resetting it.
            val localInsights = remember { mutableStateListOf<PersonalizationOption<PortfolioInsight>>().also { it.addAll(insights.data) } }
            // toList makes a plain copy, so the two lists are compared by content. For example, if
            // [A, B, C] is loaded and dragged to [B, A, C], the lists compare unequal and the
            // button shows. Dragging back to [A, B, C] hides it again.
            val saveEnabled = remember { derivedStateOf { localInsights.toList() != insights.data } }

            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(padding)
            ) {
                // Each option serves as its own item key, so the options must be distinct. The
                // same label composable names both the rows and the drag label. The larger bottom
                // padding lets the last row scroll clear of the save button at the bottom end.
                BoleroDragAndDropLazyColumn(
                    modifier = Modifier
                        .fillMaxSize(),
                    contentPadding = PaddingValues(top = 24.dp, bottom = 72.dp),
                    items = localInsights,
                    key = { it },
                    label = { insight -> PortfolioInsightLabel(insight = insight) },
                ) { insight, dragModifier, isDragging ->
                    BoleroPaddedTextDraggableListItem(
                        title = PortfolioInsightLabel(insight = insight),
                        modifier = Modifier,
                        dragModifier = dragModifier,
                        isDragging = isDragging,
                        endIcon = AppIcons.Menu
                    )
                }

                // showState follows the derived comparison, so the button hides again whenever the
                // order matches the loaded data.
                BoleroFloatingActionButton(
                    modifier = Modifier
                        .padding(16.dp)
                        .align(Alignment.BottomEnd),
                    type = BoleroFabType.Text(buttonType = BoleroButtonType.PRIMARY, text = stringResource(R.string.common_save), null),
                    showState = saveEnabled.value,
                    onClick = SaveInsightsAction(localInsights, viewModel, controls)
                )
            }
        }
        is NetworkDataState.Loading -> loadingState(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
        )
        is NetworkDataState.Error -> showErrorStateComponent(
            error = insights.error,
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(16.dp)
        )
    }
}
