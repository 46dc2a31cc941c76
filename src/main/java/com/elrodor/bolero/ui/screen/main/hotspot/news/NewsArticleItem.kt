/*
 * Renders one article row of a lazy list from items[index]. It decodes the row's Base64 image,
 * resolves a readable source label and draws a BoleroArticleItem whose click runs
 * NewsArticleClickAction. A divider follows each row unless the row equals the last element of
 * state.data, so the list ends without a trailing line. items supplies the row for each index,
 * while state is used only for that last-row test.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.news

import android.graphics.BitmapFactory

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.model.local.news.NewsSource
import com.elrodor.bolero.data.model.responses.news.NewsArticlesResponse
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.articleitem.BoleroArticleItem
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.screen.ScreenControls

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

@OptIn(ExperimentalEncodingApi::class)
class NewsArticleItem(
    val items: ArrayList<NewsArticlesResponse.Row>,
    val state: NetworkDataState.Success<List<NewsArticlesResponse.Row>>,
    val controls: ScreenControls,
) {

    @Composable
    fun LazyItemScope.Content(index: Int) {
        val item = items[index]

        // Decodes the Base64 image; falls back to the raw value if decoding fails.
        val image = remember {
            try {
                item.image?.let {
                    val decodedString = Base64.decode(it)
                    BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                }
            } catch (e: Exception) {
                item.image
            }
        }
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // A missing title is shown as an empty string.
            val articleTitle = item.title ?: ""
            // fromValue can yield null for an unrecognised source, and then no source label is
            // passed on.
            val articleSource = NewsSource.fromValue(item.source)?.let {
                stringResource(it.labelResId)
            }
            BoleroArticleItem(
                title = articleTitle,
                date = item.date,
                source = articleSource,
                image = image,
                onClick = NewsArticleClickAction(controls, item),
            )

            // The test uses equals, so any row equal to the last one in state.data also gets no
            // divider.
            if (state.data.last() != item) {
                BoleroDivider(modifier = Modifier.padding(horizontal = 16.dp))
            }
        }
    }
}
