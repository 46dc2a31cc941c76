/*
 * Starts a news fetch for the given isin, then draws a news section according to model.newsState:
 * a skeleton row while loading, nothing on error, and on success a titled list of articles with a
 * "see all" action. Each article's image is decoded once from base64 into a Bitmap, and the raw
 * value is kept when decoding throws. Dividers go only between articles, and a bottom spacer
 * closes the section. NewsLoadingPlaceholder draws the skeleton row: three placeholder text lines
 * next to a square placeholder box.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.component.blocks

import android.graphics.BitmapFactory
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.articleitem.ArticleItem
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.groups.title.BoleroTitleGroup
import com.elrodor.bolero.ui.component.groups.title.TitleGroupAction
import com.elrodor.bolero.ui.ext.Placeholder
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.hotspot.HotspotViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
@Composable
fun HotspotContentNewsComponent(
    controls: ScreenControls,
    model: HotspotViewModel,
    iwNotation: String,
    isin: String,
) {
    // Keyed on model, so the fetch runs when this enters composition and again only if a different
    // model instance is passed; a new isin with the same model does not refetch.
    LaunchedEffect(model) {
        model.fetchNews(isin)
    }

    // Binding the state to a local lets the Success branch smart-cast and read data without
    // reading the value again.
    when (val newsStateCopy = model.newsState.value) {
        is NetworkDataState.Loading -> {
            NewsLoadingPlaceholder()
        }

        is NetworkDataState.Error -> {
        }

        is NetworkDataState.Success -> {
            // An empty row list returns from the whole composable, so the title, the items and the
            // bottom spacer are all skipped and the section vanishes.
            val rows = newsStateCopy.data.rows.takeUnless { it.isEmpty() } ?: return

            // The "see all" action passes iwNotation as notation and isin as identifiers, with
            // newsContent = true.
            BoleroTitleGroup(
                modifier = Modifier.padding(horizontal = 16.dp),
                title = stringResource(R.string.hotspot_sections_news),
                style = BoleroTheme.typography.title,
                action = TitleGroupAction(
                    label = stringResource(R.string.see_all),
                    onClick = HotspotNewsClickAction(
                        controls = controls,
                        notation = iwNotation,
                        identifiers = isin,
                        newsContent = true,
                    ),
                ),
            )

            rows.forEachIndexed { index, article ->
                // The image is either base64 encoded bitmap data or, if decoding fails, passed on as is
                val image: Any? = remember {
                    // remember has no keys, so decoding happens once per loop position rather than
                    // on every recomposition.
                    try {
                        article.image?.let { base64String ->
                            val imageBytes = Base64.decode(base64String)
                            // decodeByteArray returns null when the bytes are not a decodable
                            // image, so image can be null here without reaching the catch.
                            BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                        }
                    } catch (e: Exception) {
                        // Invalid base64 makes decode throw; the original string is then handed to
                        // ArticleItem unchanged.
                        article.image
                    }
                }
                // A missing title becomes an empty label rather than null.
                val title = article.title ?: ""
                // When fromValue yields null, the description stays null and no string resource is
                // looked up.
                val source = NewsSource.fromValue(article.source)?.let {
                    stringResource(it.labelResId)
                }
                ArticleItem(
                    label = title,
                    timestamp = article.date,
                    description = source,
                    image = image,
                    onClick = {
                        controls.navController.navigate(MainDestination.NewsInspiration.News.Article(article.articleId))
                    },
                )
                // Dividers go only between items: with 3 rows, dividers follow indices 0 and 1 but
                // not 2.
                if (index != rows.lastIndex) {
                    BoleroDivider(
                        modifier = Modifier.padding(horizontal = 16.dp),
                    )
                }
            }

            // The bottom spacing is added only when articles were shown.
            Spacer(Modifier.height(32.dp))
        }
    }
}

@Composable
fun NewsLoadingPlaceholder() {
    // The row spans the full width, less 16dp padding on each side, and its children sit 12dp
    // apart.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Weight 1f gives the text column all width left after the fixed 68dp box and the 12dp
        // gap.
        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .placeholder(),
                text = Placeholder.SHORT_PLACEHOLDER,
                style = BoleroTheme.typography.body.regular
            )
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .placeholder(),
                text = Placeholder.SHORT_PLACEHOLDER,
                style = BoleroTheme.typography.body.regular
            )
            // At half width, the third line reads as a shorter last line of text.
            Text(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .placeholder(),
                style = BoleroTheme.typography.body.regular,
                text = Placeholder.SHORT_PLACEHOLDER
            )
        }
        // The 68dp square stands where an article image would sit.
        Box(
            modifier = Modifier
                .size(68.dp)
                .placeholder()
        )
    }
}
