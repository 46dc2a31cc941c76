/*
 * Renders the breakfast news screen for one topic. It asks the view model to load the article,
 * then switches on the view model's network state to show a loading indicator, an error or the
 * article content. In the success case a scrolling column holds the illustration, headline,
 * relative date, tags, instrument chips and page parts, with a sticky bar of publication chips
 * below it. One scroll state is shared by the content column, the sticky bar, the publication chip
 * handlers and the header drawn over everything. The formatted publication date also triggers
 * screen analytics once it is known.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBarsPadding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.chip.BoleroChip
import com.elrodor.bolero.ui.component.common.chip.TrendChipGroup
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.image.BoleroImage as boleroImage
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponent
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.AnnotatedText
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyBottomBar
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.BoleroNewsDisclaimer
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.NewsHeaderComponent
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import com.elrodor.bolero.ui.screen.main.MainDestination

/**
 * isFeatured picks the illustration, shows the star stamp and hides the see-all action in the
 * headline row. topicId is used only for the initial fetch.
 */
@Composable
fun BreakfastNewsScreen(
    controls: ScreenControls,
    viewModel: BreakfastNewsViewModel,
    topicId: String,
    isFeatured: Boolean,
) {
    // The coroutine scope and scroll state survive recompositions and are handed to each
    // publication chip's handler.
    val scope = rememberCoroutineScope()
    // BoleroResources is rebuilt from the current context on every recomposition and is used here
    // only for date formatting.
    val resources = BoleroResources(LocalContext.current)
    val scrollState = rememberScrollState()
    // Holds the relative publication date. It stays null until the success branch first composes,
    // so analytics cannot fire before data arrives.
    val formattedDate: MutableState<String?> = remember { mutableStateOf(null) }

    // Keyed on the view model, so the fetch runs when the screen enters composition or the view
    // model instance changes. A new topicId with the same view model does not restart it.
    LaunchedEffect(viewModel) {
        viewModel.fetchArticle(topicId)
    }

    // Restarts whenever the date string changes. mutableStateOf compares values structurally by
    // default, so writing the same string again on recomposition does not re-trigger tracking. A
    // null value tracks nothing.
    LaunchedEffect(formattedDate.value) {
        formattedDate.value?.let { formattedDate ->
            controls.analyticsProvider.trackScreen(
                AnalyticsScreen.TrackNewsBbtoScreen(
                    "news_bbto",
                    arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                        AnalyticsScreenParameters.BBTODateParameter(
                            "btto_date",
                            formattedDate
                        )
                    ),
                )
            )
        }
    }

    // Box stacks later children on top, so the header added last overlays whichever state is
    // shown.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(BoleroTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        // The branch is chosen from the current state value on each recomposition.
        when (val state = viewModel.state.value) {
            is NetworkDataState.Loading -> {
                // The loading and error views use the same modifier. The 72dp top padding plus the
                // system bar padding leave room for the header drawn over them.
                loadingState(
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding()
                        .padding(top = 72.dp)
                        .padding(16.dp)
                )
            }

            is NetworkDataState.Error -> {
                showErrorStateComponent(
                    error = state.error,
                    modifier = Modifier
                        .fillMaxSize()
                        .systemBarsPadding()
                        .padding(top = 72.dp)
                        .padding(16.dp)
                )
            }

            is NetworkDataState.Success -> {
                // Splits the height between the scrolling content, which takes the remaining
                // space, and the sticky publication bar at the bottom.
                Column(
                    modifier = Modifier
                        .fillMaxSize(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    // Written during composition, before the date text below reads it, so the text
                    // is filled on the first success frame. The change then starts the analytics
                    // effect above. Because the same publicationDate always yields the same
                    // string, repeated recompositions track only once.
                    formattedDate.value = DateFormatter.formatRelativeTimestamp(
                        resources,
                        state.data.publicationDate
                    )

                    // weight(1f) gives this column whatever height the sticky bar leaves. Its
                    // scroll state is the same one the bar and header observe.
                    Column(
                        modifier = Modifier
                            .weight(1f)
                            .verticalScroll(scrollState),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // Featured topics get a separate illustration, and the article title
                        // serves as the content description.
                        boleroImage(
                            imageParameters = ImageParameters(
                                model = if (isFeatured) {
                                    R.drawable.ic_illustration_breakfast_news_featured
                                } else {
                                    R.drawable.ic_illustration_breakfast_news
                                },
                                contentDescription = state.data.title,
                                cornerRadius = 0.dp,
                                contentScale = ContentScale.Crop,
                            ),
                            modifier = Modifier
                                .heightIn(min = 124.dp)
                                .animateContentSize()
                                .fillMaxWidth()
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        // The star stamp appears only for featured topics, and the headline-row
                        // action appears only for non-featured ones, so the two never show
                        // together.
                        if (isFeatured) {
                            BoleroStamp(
                                modifier = Modifier.padding(horizontal = 16.dp),
                                icon = R.drawable.ic_star_stroke,
                                type = BoleroStampType.Grey(
                                    version = BoleroStampVersion.LIGHT
                                ),
                                text = { BreakfastNewsContent.INSTANCE.invoke(currentComposer, 0) as String }
                            )
                            Spacer(modifier = Modifier.height(8.dp))
                        }

                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.spacedBy(24.dp),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            // The headline takes all the width that the optional action does not
                            // need.
                            BoleroText(
                                modifier = Modifier.weight(1f),
                                text = stringResource(R.string.breakfast_news_headline),
                                style = BoleroTheme.typography.h3,
                            )

                            if (!isFeatured) {
                                BoleroAction(
                                    modifier = Modifier
                                        .padding(vertical = 4.dp),
                                    onClick = BreakfastNewsNavAction(controls, 0),
                                    type = BoleroActionType.Text(
                                        text = stringResource(R.string.breakfast_news_cta_see_all_news_emphasis),
                                    )
                                )
                            }
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // The empty fallback applies only if the date was never set. In this
                        // branch it was assigned just above.
                        BoleroText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            text = formattedDate.value ?: "",
                            style = BoleroTheme.typography.body.regular.copy(
                                color = BoleroTheme.colors.secondary
                            )
                        )

                        Spacer(modifier = Modifier.height(4.dp))

                        // Builds one line from two tags: the markets tag in the emphasized body
                        // style, a space, then the second tag in the accent colour, all on top of
                        // the regular body style.
                        AnnotatedText(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            text = buildAnnotatedString {
                                withStyle(BoleroTheme.typography.body.emphasized.toSpanStyle()) {
                                    append(stringResource(R.string.breakfast_news_tag_markets))
                                }
                                append(" ")
                                withStyle(BoleroTheme.typography.body.copy(color = BoleroTheme.colors.accent).toSpanStyle()) {
                                    append(stringResource(R.string.breakfast_news_tag_bbto))
                                }
                            },
                            style =  BoleroTheme.typography.body.regular
                        )

                        // Tapping an instrument navigates to its hotspot destination only when its
                        // iwNotation is non-null. Instruments without one ignore the tap.
                        TrendChipGroup(
                            modifier = Modifier
                                .padding(horizontal = 16.dp),
                            instruments = state.data.instruments,
                            onInstrumentSelected = { instrument -> instrument.iwNotation?.let { controls.navController.navigate(MainDestination.Hotspot(it)) } }
                        )

                        // The article comes from a separate view model state, so the success
                        // content can show without page parts until the article is present.
                        val article = viewModel.article.value
                        if (article != null) {
                            BoleroPagePartComponent(
                                controls = controls,
                                data = article.parts,
                                modifier = Modifier
                                    .fillMaxWidth()
                            )
                        }

                        Spacer(modifier = Modifier.height(8.dp))

                        // This see-all action always closes the content, for featured topics too.
                        BoleroAction(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .align(Alignment.CenterHorizontally),
                            onClick = BreakfastNewsNavAction(controls, 1),
                            type = BoleroActionType.Text(
                                text = stringResource(R.string.breakfast_news_cta_see_all_news)
                            )
                        )

                        Spacer(modifier = Modifier.height(24.dp))

                        BoleroNewsDisclaimer()
                    }

                    // The bar receives the content scroll state. It sits outside the scrolling
                    // column, so it stays visible while the content scrolls.
                    StickyBottomBar(
                        modifier = Modifier.fillMaxWidth(),
                        scrollState = scrollState,
                        contentPadding = PaddingValues(0.dp),
                    ) {
                        // Chips to switch between the publications of this topic
                        LazyRow {
                            // Adds one chip per publication. A chip is marked selected when the
                            // currently loaded article equals that publication. Each handler also
                            // gets the scope and scroll state, which gives it access to the scroll
                            // position.
                            items(state.data.publication) { publication ->
                                BoleroChip(
                                    text = publication.title.orEmpty(),
                                    onClick = PublicationChangeHandler(publication, viewModel, controls, scope, scrollState),
                                    selected = (viewModel.article.value == publication),
                                )
                            }
                        }
                    }
                }
            }
        }

        // Placed after the state branches, so the header is drawn in all three states, above the
        // content, and follows the shared scroll state.
        NewsHeaderComponent(
            Modifier.fillMaxWidth(),
            scrollState,
            stringResource(R.string.breakfast_news_headline),
            true,
            BreakfastNewsNavAction(controls, 2),
        )
    }
}
