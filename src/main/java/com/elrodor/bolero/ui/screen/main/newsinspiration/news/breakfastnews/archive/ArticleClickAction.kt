/*
 * Routes a tap on a breakfast-news archive article. Instances are function objects, so the list
 * passes one straight in as an item's onClick. Articles with a reference log an open_pdf analytics
 * event and open the PDF viewer with the reference as URL, while the rest go to the archive
 * article destination by rowId.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.breakfastnews.archive

import android.content.Context
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.shared.SharedDestination

class ArticleClickAction(
    private val article: NewsTopicDetailResponse,
    private val controls: ScreenControls,
    private val context: Context,
) : () -> Unit {

    // Articles with a reference open as a PDF, the others as an in-app article.
    override fun invoke() {
        // The let block ends in navigate, whose Unit result is non-null, so the elvis branch runs
        // only when reference is null.
        article.reference
            ?.let {
                // The same archive title string serves as the analytics topic name and as the PDF
                // viewer's title.
                val name = context.getString(R.string.breakfastnewsarchive_title)
                controls.analyticsProvider.trackEvent(
                    event = AnalyticsEvent.OpenPdfEvent(
                        "open_pdf",
                        parameters = listOf(
                            AnalyticsEventParameters.TopicNameParameter(
                                value = name
                            )
                        )
                    )
                )
                controls.navController.navigate(SharedDestination.PdfView(url = it, title = name, false))
            }
            ?: controls.navController.navigate(
                MainDestination.NewsInspiration.BreakfastNews.Archive.Article(article.rowId)
            )
    }
}
