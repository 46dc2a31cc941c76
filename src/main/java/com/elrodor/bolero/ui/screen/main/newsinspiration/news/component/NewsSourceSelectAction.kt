package com.elrodor.bolero.ui.screen.main.newsinspiration.news.component

import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters.NewsSourceNameParameter
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.PaginationState
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel

/**
 * A source picked in the news source sheet (null for all sources): the sheet closes, the choice is
 * tracked, and the articles load again from the first page for that source.
 */
class NewsSourceSelectAction(
    private val sheet: BoleroComposeSheet,
    private val controls: ScreenControls,
    private val viewModel: NewsViewModel,
) : (Any?) -> Unit {
    override fun invoke(selected: Any?) {
        val newsSource = selected as NewsSource?
        sheet.dismiss()
        controls.analyticsProvider.trackEvent(
            AnalyticsEvent.SelectSourceEvent(
                "select_source",
                listOf(NewsSourceNameParameter("source_name", newsSource?.name ?: "")),
            ),
        )
        viewModel.newsSource.value = newsSource
        viewModel.setArticlesState(NetworkDataState.Loading)
        viewModel.setPagination(PaginationState.Index())
        viewModel.fetchArticles()
    }
}
