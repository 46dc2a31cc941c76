/*
 * Renders an idea's motivation page. A one-time effect asks the view model to fetch it by uuid and
 * iwNotation. The body then switches on the view model's state to show an error, a loading
 * indicator or the fetched page parts. The scaffold's top bar carries the title, and every branch
 * is padded by the scaffold insets so it sits clear of the bar.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.motivation

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.contact.ContactHeaderContent

@SuppressLint("ComposeModifierMissing")
@Composable
fun IdeaDetailMotivationScreen(
    controls: ScreenControls,
    viewModel: IdeaDetailMotivationViewModel,
    uuid: String,
    iwNotation: String,
    title: String
) {
    // Remembered outside the state switch, so the success column keeps its scroll position across
    // recompositions; it is created even while loading or in error.
    val scrollState = rememberScrollState()
    // Read on each recomposition; binding it to data in the when below lets the Error and Success
    // branches reach their smart-cast fields.
    val state = viewModel.state
    // Keyed only on the view model, so the fetch runs once per view model instance; a new uuid or
    // iwNotation with the same view model does not fetch again.
    LaunchedEffect(viewModel) {
        viewModel.fetchMotivation(uuid = uuid, iwNotation = iwNotation)
    }
    BoleroScaffold(
        topBar = { ContactHeaderContent(1, controls, title).invoke(currentComposer, 0) },
        content = { insets ->
            when (val data = state) {
                is NetworkDataState.Error -> {
                    // Both non-success branches apply the insets before a 16 dp margin, so the
                    // message first clears the top bar and then gets its own spacing.
                    showErrorStateComponent(
                        error = data.error,
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(insets)
                            .padding(16.dp)
                    )
                }

                is NetworkDataState.Loading -> loadingState(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(insets)
                        .padding(16.dp)
                )

                is NetworkDataState.Success -> {
                    // Unlike the other branches, the success content adds no 16 dp margin and
                    // scrolls as a whole, leaving inner spacing to the page parts.
                    Column(
                        modifier = Modifier
                            .fillMaxSize()
                            .padding(insets)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        BoleroPagePartComponent(
                            Modifier.fillMaxSize(),
                            data = data.data,
                            controls = controls,
                        )
                    }
                }
            }
        },
    )
}
