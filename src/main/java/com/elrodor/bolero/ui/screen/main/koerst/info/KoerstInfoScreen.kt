/*
 * Shows the koerst info screen. It merges the view model's info state with the koerst provider's
 * status flow through zip, so the body renders as a single success, error or loading branch. One
 * scroll state is shared between the scrolling column and the header, and a floating button
 * appears once the info has loaded. The system back gesture and the header's back button both call
 * onExit.
 */
package com.elrodor.bolero.ui.screen.main.koerst.info

import androidx.activity.compose.BackHandler
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.button.BoleroFloatingActionButton
import com.elrodor.bolero.ui.component.common.button.BoleroFabType
import com.elrodor.bolero.ui.component.common.image.BoleroImage
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.koerst.component.KoerstDisclaimer
import com.elrodor.bolero.ui.screen.main.koerst.component.KoerstInfoContent
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.NewsHeaderComponent
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun KoerstInfoScreen(controls: ScreenControls, viewModel: KoerstInfoViewModel) {
    // The same scroll state is handed to NewsHeaderComponent, so the header sees how far the
    // column has scrolled.
    val listState = rememberScrollState()
    // collectAsState recomposes the screen whenever the provider's flow emits; its success data
    // supplies the banner link.
    val headerState = viewModel.koerstProvider.stateFlow.collectAsState()
    val fabState = remember {
        derivedStateOf { listState.value == 0 }
    }
    with(viewModel) {
        // Keyed on the view model, so it runs once per instance rather than on every
        // recomposition, and init gets the controls before fetchInfo starts.
        LaunchedEffect(viewModel) {
            init(controls)
            fetchInfo()
        }
    }
    // Intercepts system back and routes it to the same onExit the header's back button uses.
    BackHandler(onBack = viewModel::onExit)

    Box(
        Modifier
            .fillMaxSize()
            .background(BoleroTheme.colors.background, RectangleShape), contentAlignment = Alignment.TopCenter
    ) {
        // Info and status are combined so the screen shows a single state.
        when (val dataState = zip(viewModel.state.value, headerState.value)) {
            is NetworkDataState.Success -> {
                // Content comes from the view model state and status from the provider; status can
                // be null, which leaves the banner link null.
                val (content, status) = dataState.data
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .verticalScroll(listState),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // The 124dp minimum reserves banner space even with no link, and
                    // animateContentSize smooths the height change once an image arrives.
                    BoleroImage(
                        modifier = Modifier
                            .heightIn(min = 124.dp)
                            .animateContentSize()
                            .fillMaxWidth(1f)
                            .background(
                                color = BoleroTheme.colors.imageBackground,
                                shape = RectangleShape
                            ),
                        imageParameters = ImageParameters(status?.bannerImageLink, 0.dp, null, ContentScale.Fit)
                    )
                    Spacer(Modifier.height(24.dp))
                    KoerstInfoContent(
                        controls = controls,
                        modifier = Modifier.fillMaxWidth(1f),
                        info = content
                    )
                    Spacer(Modifier.height(16.dp))
                    KoerstDisclaimer()
                    // Navigation-bar padding plus 48dp lets the last content scroll clear of the
                    // system bar and the floating button.
                    Spacer(
                        Modifier
                            .navigationBarsPadding()
                            .height(48.dp)
                    )
                }
            }
            is NetworkDataState.Error -> {
                // The 72dp top padding keeps the error view below the header, which is drawn over
                // the Box content.
                showErrorStateComponent(
                    dataState.error,
                    Modifier
                        .fillMaxSize()
                        .navigationBarsPadding()
                        .padding(top = 72.dp)
                        .padding(16.dp)
                )
            }
            is NetworkDataState.Loading -> {
                // Uses the same padding as the error branch, so the screen does not jump when
                // loading switches to error.
                loadingState(
                    Modifier
                        .fillMaxSize()
                        .navigationBarsPadding()
                        .padding(top = 72.dp)
                        .padding(16.dp)
                )
            }
        }
        // Checks only the view model state, not the zipped one, so the button can show while the
        // provider state is still loading or failed.
        if (viewModel.state.value.asSuccess()?.data != null) {
            BoleroFloatingActionButton(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(16.dp),
                type = BoleroFabType.Text(
                    BoleroButtonType.PRIMARY,
                    stringResource(R.string.CTA_Shared_PubConf),
                    null
                ),
                onClick = KoerstInfoAction(0, controls))
        }
        // The title is empty until info loads. imageLink is read straight from the provider state,
        // so hasImage is true only when that state is a success with a non-null link.
        val title = viewModel.state.value.asSuccess()?.data?.title ?: ""
        val imageLink = headerState.value.asSuccess()?.data?.bannerImageLink
        // Declared last in the Box, so it is drawn on top of the scrolling content at the top
        // centre.
        NewsHeaderComponent(
            modifier = Modifier.fillMaxWidth(1f),
            scrollState = listState,
            title = title,
            hasImage = imageLink != null,
            onBackClick = viewModel::onExit
        )
    }
}
