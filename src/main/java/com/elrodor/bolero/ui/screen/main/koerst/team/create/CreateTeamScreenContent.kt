/*
 * Renders the create-team form: a name field, runner instructions and a runner list driven by the
 * view model's network data state, above a sticky bottom bar. Values are read from the view model,
 * and input goes back through handler objects built per call: the input handler for the name, and
 * open and remove actions built for each row. One ScrollState is shared by the scrolling column
 * and the sticky bottom, so both see the same scroll position.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.create

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroGhostButton
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.component.layout.stickybottom.BoleroStickyBottom
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.koerst.team.create.component.KoerstCreateRunner
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun CreateTeamScreenContent(
    scrollState: ScrollState,
    viewModel: CreateKoerstTeamViewModel,
    screenControls: ScreenControls,
    padding: PaddingValues
) {
    // Applies the caller's padding once, so both the scrolling area and the bottom bar are inset
    // by it.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(padding)
    ) {
        // weight(1f) gives this scrolling area only the height left after the bottom bar is
        // measured; without it the column could claim the full height and push the bar off screen.
        // The vertical padding comes after verticalScroll, so it scrolls with the content.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f)
                .verticalScroll(scrollState)
                .padding(vertical = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Shows viewModel.teamName and sends edits to CreateKoerstTeamInputHandler; the field
            // is marked as an error whenever validationState holds any non-null value.
            DalveZa(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                value = viewModel.teamName.value,
                onValueChange = CreateKoerstTeamInputHandler(viewModel, 0),
                maxLines = 1,
                label = stringResource(R.string.koerst_new_team_title),
                footer = DalveZaFooter(
                    assistiveLabel = DalveZaFooter.AssistiveLabel.StringLabel(
                        stringResource(R.string.koerst_new_team_name_content_description)
                    )
                ),
                isError = viewModel.validationState.value != null,
                keyboardOptions = KeyboardOptions(
                    capitalization = KeyboardCapitalization.Words,
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
            )
            Spacer(modifier = Modifier.height(32.dp))
            BoleroText(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.koerst_new_team_add_runners_title),
                style = BoleroTheme.typography.body
            )
            Spacer(modifier = Modifier.height(16.dp))
            BoleroText(
                modifier = Modifier
                    .padding(horizontal = 16.dp),
                text = stringResource(R.string.koerst_new_team_add_runners_content_description),
                style = BoleroTheme.typography.caption
            )
            Spacer(modifier = Modifier.height(24.dp))
            // Only the area below the instructions depends on dataState, and the field and texts
            // above render in every state. Error and Loading each show one full-width placeholder
            // where the runner list would be.
            when (val state = viewModel.dataState.value) {
                is NetworkDataState.Error -> {
                    showErrorStateComponent(
                        error = state.error,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp)
                    )
                }

                is NetworkDataState.Loading -> loadingState(modifier = Modifier.fillMaxWidth())
                is NetworkDataState.Success -> {
                    // Once the team holds seven runners the add action is hidden. The list and its
                    // top spacer still render, and an empty list shows nothing below the spacer.
                    if (remainingRunnersCalculation(viewModel)() > 0) {
                        // remainingRunnersCalculation returns a function that is invoked at once;
                        // the button appears only when its result is above zero, so a count of
                        // zero or below hides it.
                        BoleroGhostButton(
                            modifier = Modifier.padding(horizontal = 16.dp),
                            label = stringResource(id = R.string.koerst_new_team_add_runners_check_action),
                            onClick = showRunnerSearchAction(screenControls, viewModel)
                        )
                    }
                    // This spacer sits outside the if, so the 12dp gap stays even when the add
                    // button is hidden.
                    Spacer(modifier = Modifier.height(12.dp))
                    // Each row gets its own open and remove callbacks, built from screenControls
                    // or viewModel together with that row; rows keep the order of state.data.
                    state.data.forEach { row ->
                        KoerstCreateRunner(
                            data = row,
                            onClick = openRunnerHotspotAction(screenControls, row),
                            onRemove = removeRunnerAction(viewModel, row)
                        )
                    }

                }
            }
        }
        // Comes after the weighted column, so it sits at the bottom at its own height and receives
        // the same scrollState as the list.
        BoleroStickyBottom(
            modifier = Modifier.fillMaxWidth(),
            state = scrollState,
            content = {
                CreateKoerstTeamBottomBar(viewModel)
            }
        )
    }
}
