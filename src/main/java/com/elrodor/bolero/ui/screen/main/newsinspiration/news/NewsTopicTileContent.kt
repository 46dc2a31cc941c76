/*
 * Draws one news-topic tile inside a lazy list, using fixed title, body and image resources plus
 * the topic's publication date. A click opens breakfast-news topics as a web view of their url,
 * and any other topic as an article detail looked up by id.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import android.content.Context
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.data.model.local.news.NewsHeadlineType
import com.elrodor.bolero.data.model.responses.news.NewsTopicDetailResponse
import com.elrodor.bolero.ui.component.common.articlehighlight.articleHighlightTile
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.shared.SharedDestination

@Composable
fun LazyItemScope.NewsTopicTileContent(
    topic: NewsTopicDetailResponse,
    controls: ScreenControls,
    context: Context,
) {
    // aspectRatio(1f) followed by fillParentMaxHeight gives a square tile whose side is the list's
    // height.
    articleHighlightTile(
        modifier = Modifier.aspectRatio(1f).fillParentMaxHeight(),
        title = stringResource(2131821941),
        body = stringResource(NewsHeadlineType.BREAKFAST_NEWS.resource),
        stamp =
        BoleroStampType.Informational(
            showIcon = true,
            version = BoleroStampVersion.DARK,
            null,
        ),
        release = topic.publicationDate,
        boleroImage = 2131230849,
        onClick = {
            if (topic.category == BoleroNewsTopic.BREAKFAST_NEWS) {
                // Breakfast-news topics open their url in a web view, with the topic description
                // as the title.
                controls.navController.navigate(
                    SharedDestination.WebView(
                        topic.url,
                        topic.description,
                        forceSharedDestination = false,
                    ),
                )
            } else {
                // Every other category opens the article by its id, with the passed Context as
                // launcher.
                controls.navController.navigate(
                    SharedDestination.ArticleDetailById(
                        id = topic.id,
                        showNewDesign = false,
                        launcher = context,
                    ),
                )
            }
        },
    )
}
