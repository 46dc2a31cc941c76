/*
 * Renders one news article by id, starting fetchArticleBlock on the model's viewModelScope and
 * then drawing whichever state model.articleState holds: the article body, an error view or a
 * loading view. Inside the Success branch, the article's title is copied into local state, and
 * that change is what sends the screen-tracking analytics event. A NewsHeaderComponent is drawn
 * last in the same Box, so it sits above every branch at the top edge. It shares the body's scroll
 * state and takes its title and image flag from the same article state.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.article

import androidx.activity.ComponentActivity
import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeDrawingPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewModelScope
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.avatar.AvatarDisplay
import com.elrodor.bolero.ui.component.common.chip.TrendChipGroup
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.image.BoleroImage as boleroImage
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.setEdgeToEdge
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.home.portfolio.insights.PortfolioInsightsClickAction
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.BoleroNewsDisclaimer
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.NewsHeaderComponent
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun NewsArticleScreen(
    controls: ScreenControls,
    model: NewsArticleViewModel,
    articleId: String,
) {
    val context = LocalContext.current
    // The screen must be hosted in a ComponentActivity, because the `as` cast throws for any other
    // context.
    val activity = context as ComponentActivity
    val resources = BoleroResources(LocalContext.current)
    val scrollState = rememberScrollState()

    // Keyed on the activity, so edge-to-edge is applied once per activity instance rather than on
    // every recomposition.
    LaunchedEffect(activity) {
        activity.setEdgeToEdge(dark = false)
    }

    // Keyed only on model, so the fetch starts again only when a different model instance is
    // passed. A new articleId with the same model does not restart it.
    LaunchedEffect(model) {
        model.viewModelScope.fetchArticleBlock(articleId, model)
    }

    // Stays null until the first Success composition, so the analytics effect below has nothing to
    // send while loading or on error.
    var articleTitle by remember { mutableStateOf<String?>(null) }

    // Tracks the article screen once its title is known
    LaunchedEffect(articleTitle) {
        // The effect restarts whenever articleTitle changes. The null check skips the first run,
        // and a later Success with a different title tracks the screen again.
        articleTitle?.let {
            controls.analyticsProvider.trackScreen(
                AnalyticsScreen.TrackNewsArticleScreen(
                    "news_article",
                    arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                        AnalyticsScreenParameters.ArticleNameParameter("article_name", it)
                    )
                )
            )
        }
    }

    Box(
        modifier = Modifier.fillMaxSize().background(BoleroTheme.colors.background),
        contentAlignment = Alignment.Center
    ) {
        // Every state of articleState picks exactly one branch here. The header after this `when`
        // is drawn in all three cases.
        when (val dataState = model.articleState.value) {
            is NetworkDataState.Success -> {
                val data = dataState.data

                // Written during composition. mutableStateOf's default structural equality makes a
                // repeat of the same title a no-op, so recompositions do not restart the tracking
                // effect.
                articleTitle = data.title

                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(scrollState),
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    // With an image, a full-width cropped picture at least 124 dp tall leads the
                    // page. Without one, a spacer of 72 dp plus the safe drawing insets leaves the
                    // same top room that the error and loading branches get from their 72 dp top
                    // padding.
                    if (data.image != null) {
                        val parameters = ImageParameters(
                            model = data.image,
                            contentDescription = articleTitle,
                            cornerRadius = 0.dp,
                            contentScale = ContentScale.Crop
                        )
                        boleroImage(
                            modifier = Modifier
                                .heightIn(min = 124.dp)
                                .animateContentSize()
                                .fillMaxWidth(),
                            imageParameters = parameters
                        )
                    } else {
                        Spacer(
                            modifier = Modifier
                                .safeDrawingPadding()
                                .height(72.dp)
                        )
                    }

                    Text(
                        modifier = Modifier.fillMaxWidth().padding(16.dp),
                        text = articleTitle ?: "",
                        style = BoleroTheme.typography.headline
                    )

                    // fromValue can give null, as the safe calls show. The label then falls back
                    // to the raw data.source string, which also happens when a matched source has
                    // no labelResId.
                    val newsSource = NewsSource.fromValue(data.source)
                    AvatarDisplay(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
                        avatar = {
                            NewsArticleAvatar(
                                newsSource,
                                dataState
                            ).invoke(currentComposer, 0)
                        },
                        label = newsSource?.labelResId?.let { stringResource(it) } ?: data.source,
                        subLabel = DateFormatter.formatRelativeTimestamp(resources, data.createdAt)
                    )

                    TrendChipGroup(
                        modifier = Modifier.padding(horizontal = 16.dp),
                        instruments = data.instruments,
                        onInstrumentSelected = { instrument -> instrument.iwNotation?.let { controls.navController.navigate(MainDestination.Hotspot(it)) } }
                    )

                    BoleroPagePartComponent(
                        modifier = Modifier.fillMaxWidth(),
                        controls = controls,
                        data = data.pageParts,
                    )

                    // The disclaimer is shown only when the source maps to NewsSource.BOLERO.
                    // Unknown sources, which map to null, get none.
                    if (NewsSource.fromValue(data.source) == NewsSource.BOLERO) {
                        BoleroNewsDisclaimer()
                    }
                }
            }

            is NetworkDataState.Error -> showErrorStateComponent(dataState.error,
                modifier = Modifier.fillMaxSize().safeDrawingPadding()
                    .padding(top = 72.dp)
                    .padding(16.dp)
            )

            is NetworkDataState.Loading -> loadingState(
                modifier = Modifier.fillMaxSize().safeDrawingPadding()
                    .padding(top = 72.dp)
                    .padding(16.dp)
            )

        }

        // asSuccess gives null outside Success, so during loading or error the header gets an
        // empty title and hasImage false. Once the article arrives, hasImage mirrors the image
        // check that chose between the picture and the spacer above.
        val state = model.articleState.value.asSuccess()
        NewsHeaderComponent(
            modifier = Modifier.fillMaxWidth().align(Alignment.TopCenter),
            scrollState = scrollState,
            title = state?.data?.title ?: "",
            hasImage = state?.data?.image != null,
            onBackClick = PortfolioInsightsClickAction(controls, 29)
        )
    }

}
