/*
 * Shows the detail page for one news topic by driving a view model fetch and rendering whatever
 * state the model exposes. A first effect starts the fetch only when no Success is held yet, and
 * the Success branch copies the topic title into local state, which a second effect then reports
 * to analytics. Everything sits in a Box whose first child is the loading, error or article
 * content and whose last child, the header, is drawn on top and reads the same model state. The
 * article text, image, chips, page parts and optional sticky bottom button all come from the
 * single NewsTopicDetailResponse held in that Success state.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.topics.detail

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import com.elrodor.bolero.data.model.responses.pagepart.PagePartType
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.chip.TrendChipGroup
import com.elrodor.bolero.ui.component.common.image.BoleroImage
import com.elrodor.bolero.ui.component.common.image.ImageParameters
import com.elrodor.bolero.ui.component.common.pagepart.BoleroPagePartComponent
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.component.layout.stickybottom.BoleroStickyBottom
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.BreakfastNewsNavAction
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.BoleroNewsDisclaimer
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.component.NewsHeaderComponent
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlinx.coroutines.launch

/**
 * The type is used for the fetch, the stamp label and the bottom button, while topicId is used
 * only for the fetch.
 */
@Composable
fun NewsTopicDetailScreen(
    controls: ScreenControls,
    model: NewsTopicDetailViewModel,
    type: NewsHeadlineType,
    topicId: String
) {
    // The context is wrapped in BoleroResources so that DateFormatter can build the relative
    // publication time shown next to the stamp.
    val context = LocalContext.current
    val resources = BoleroResources(context)
    // The same scroll state is given to the scrolling article column and to NewsHeaderComponent,
    // so the header can follow how far the article has been scrolled.
    val scrollState = rememberScrollState()
    // Stays null until a Success state is composed; the analytics effect below is keyed on it.
    val title = remember { mutableStateOf<String?>(null) }

    // Keyed on the model, so it runs on first composition and again only when a different model
    // instance is passed in.
    LaunchedEffect(model) {
        // If the model already holds a Success, for example when this model is composed again, no
        // new request is made and the stored article is shown.
        if (model.state.value !is NetworkDataState.Success) {
            // Any earlier fetch job is cancelled before a new one is stored, so only one fetch at
            // a time writes the model state.
            model.job?.cancel()
            model.job = model.viewModelScope.launch { model.fetchArticle(type, topicId) }
        }
    }

    // Restarts whenever the title value changes; while it is null nothing is tracked, so the
    // screen is reported once a title first arrives.
    LaunchedEffect(title.value) {
        // The screen is tracked as "news_topic" with the topic title passed as the "topic_name"
        // parameter.
        title.value?.let { topicTitle ->
            controls.analyticsProvider.trackScreen(
                AnalyticsScreen.TrackNewsTopicScreen(
                    "news_topic",
                    arrayListOf<AnalyticsScreenParameters.ScreenParameters>(AnalyticsScreenParameters.TopicNameParameter("topic_name", topicTitle)),
                ),
            )
        }
    }

    // This full-size modifier is the base for the loading and error modifiers and for the Success
    // column; chaining onto it creates new modifiers and leaves the base unchanged.
    val noRefValue = Modifier.fillMaxSize()

    // Box stacks its children in order, so the header declared after the `when` is drawn over the
    // content. With Loading or Error, `asSuccess()` gives no data, so the header gets an empty
    // title and `hasImage = false`.
    Box(
        modifier = noRefValue.background(BoleroTheme.colors.background),
        content = {
            when (val topicState = model.state.value) {
                is NetworkDataState.Loading -> {
                    // The loading and error views use the same offset: below the status bar, then
                    // 72dp down, then 16dp padding on every side.
                    loadingState(
                        noRefValue
                            .statusBarsPadding()
                            .padding(top = 72.dp)
                            .padding(16.dp),
                    )
                }

                is NetworkDataState.Success -> {
                    // The header at the end casts the same Success data to NewsTopicDetailResponse
                    // in the same way.
                    val data = topicState.data as NewsTopicDetailResponse
                    // Writing the title here feeds the analytics effect, the headline text and the
                    // image content description.
                    title.value = data.title
                    // The inner column takes `weight(1f)` and scrolls, so it fills the height left
                    // over after the sticky bottom area. The sticky button therefore stays fixed
                    // below the scrolling content.
                    Column(
                        modifier = noRefValue,
                        content = {
                            Column(
                                modifier = Modifier.weight(1f).verticalScroll(scrollState),
                                content = {
                                    // Without page parts, the text content and the video are shown as parts.
                                    val parts = data.pageParts ?: listOfNotNull(
                                        data.content?.let {
                                            // Used only when pageParts is null; an empty pageParts
                                            // list is shown as it is. Up to two parts are built: a
                                            // TEXT part with "<br/>" appended, then a VIDEO part
                                            // whose thumbnail is the image or "". listOfNotNull
                                            // drops the missing ones. For example, content "Hello"
                                            // with no youtubeId gives a single TEXT part
                                            // "Hello<br/>", and neither field gives an empty list.
                                            PagePartResponse(
                                                type = PagePartType.TEXT.value,
                                                attributes = PagePartResponse.Attributes(
                                                    content = "$it<br/>",
                                                ),
                                            )
                                        },
                                        data.youtubeId?.let { youtubeId ->
                                            PagePartResponse(
                                                type = PagePartType.VIDEO.value,
                                                attributes = PagePartResponse.Attributes(
                                                    media = PagePartResponse.Attributes.Media(
                                                        metadata = PagePartResponse.Attributes.Media.MetaData(
                                                            code = youtubeId,
                                                            thumbnail_url = data.image
                                                                ?: "",
                                                        ),
                                                    ),
                                                ),
                                            )
                                        },
                                    )

                                    data.image?.let { image ->
                                        BoleroImage(
                                            modifier = Modifier
                                                .heightIn(min = 124.dp)
                                                .animateContentSize()
                                                .fillMaxWidth(),
                                            imageParameters = ImageParameters(
                                                model = image,
                                                contentDescription = title.value,
                                                contentScale = ContentScale.Crop,
                                            ),
                                        )
                                    } ?: run {
                                        // With no image, this spacer is the status bar height plus
                                        // 72dp, so the stamp row and title start below the header
                                        // that is drawn on top.
                                        Spacer(
                                            modifier = Modifier.statusBarsPadding()
                                                .height(72.dp),
                                        )
                                    }

                                    Spacer(modifier = Modifier.height(16.dp))

                                    Row(
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                                        verticalAlignment = Alignment.CenterVertically,
                                        content = {
                                            BoleroStamp(
                                                text = { stringResource(type.title) },
                                                type = BoleroStampType.Grey(version = BoleroStampVersion.LIGHT),
                                            )
                                            BoleroText(
                                                text = DateFormatter.formatRelativeTimestamp(
                                                    resources = resources,
                                                    date = data.publicationDate,
                                                ),
                                                style = BoleroTheme.typography.caption
                                                    .copy(color = BoleroTheme.colors.secondary),
                                            )
                                        },
                                    )
                                    BoleroText(
                                        text = title.value.orEmpty(),
                                        style = BoleroTheme.typography.title,
                                        modifier = Modifier
                                            .fillMaxWidth()
                                            .padding(16.dp),
                                    )

                                    TrendChipGroup(
                                        modifier = Modifier.padding(horizontal = 16.dp),
                                        instruments = data.instruments,
                                        onInstrumentSelected = { instrument ->
                                            instrument.iwNotation?.let { controls.navController.navigate(MainDestination.Hotspot(it)) }
                                        },
                                    )
                                    BoleroPagePartComponent(modifier = Modifier.fillMaxWidth(), controls = controls, data = parts)

                                    BoleroNewsDisclaimer()
                                },
                            )

                            data.reference?.let {
                                // The bottom area is shown only when the response has a non-null
                                // reference. The reference itself is not passed on; the button
                                // gets the whole Success state.
                                BoleroStickyBottom(modifier = Modifier.fillMaxWidth()) {
                                    // Receives the headline type, the screen controls and the
                                    // Success state that was matched above.
                                    NewsTopicDetailBottomButton(
                                        type,
                                        controls,
                                        topicState,
                                    )
                                }
                            }
                        },
                    )
                }

                is NetworkDataState.Error -> showErrorStateComponent(
                    error = topicState.error,
                    modifier = noRefValue
                        .statusBarsPadding()
                        .padding(top = 72.dp)
                        .padding(16.dp),
                )
            }

            NewsHeaderComponent(
                modifier = Modifier
                    .fillMaxWidth(),
                scrollState = scrollState,
                title = (model.state.value.asSuccess()?.data as NewsTopicDetailResponse?)?.title.orEmpty(),
                hasImage = (model.state.value.asSuccess()?.data as NewsTopicDetailResponse?)?.image != null,
                onBackClick = BreakfastNewsNavAction(controls, 2),
            )
        },
    )
}
