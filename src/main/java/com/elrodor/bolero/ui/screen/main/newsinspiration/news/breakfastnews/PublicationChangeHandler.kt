/*
 * Makes a publication the view model's current article when the handler is invoked with a Boolean.
 * It compares its publication with viewModel.article, and on a change it records an analytics
 * event carrying the title. It then stores the publication and launches a scroll of the shared
 * scroll state back to the top in the given scope.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews

import androidx.compose.foundation.ScrollState
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class PublicationChangeHandler(
    private val publication: NewsTopicDetailResponse.Publication,
    private val viewModel: BreakfastNewsViewModel,
    private val controls: ScreenControls,
    private val scope: CoroutineScope,
    private val scrollState: ScrollState
) : (Boolean) -> Unit {
    override fun invoke(visible: Boolean) {
        val currentArticle = viewModel.article.value
        // Inequality uses equals, so once the article is stored, later calls for the same
        // publication skip the event, the assignment and the scroll.
        if (publication != currentArticle) {
            // A null title is sent as an empty subject name.
            controls.analyticsProvider.trackEvent(AnalyticsEvent.BBTOSubjectEvent(
                "bbto_subject",
                listOf(
                    AnalyticsEventParameters.BBTOSubjectNameParameter(
                        "bbto_subject_name",
                        publication.title ?: ""
                    )
                )
            ))
            viewModel.article.value = publication
            // Scroll back to the top so the newly selected publication is shown from its start
            scope.launch { scrollState.animateScrollTo(0) }
        }
    }
}
