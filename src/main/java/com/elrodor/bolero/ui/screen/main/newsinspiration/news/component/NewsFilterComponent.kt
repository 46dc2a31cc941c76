/*
 * Builds the news filter bar: a row with a source filter on the left and a news-type toggle on the
 * right, then a full-width divider. It reads newsSource, newsTypes and selectedNewsType from
 * NewsViewModel and sends user actions back through openSourceFilter and selectNewsType, passing
 * along the ScreenControls. The left side depends on the current locale: a clickable source picker
 * for non-English languages, a fixed read-only label for English.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.language.BoleroLanguage
import com.elrodor.bolero.ui.component.common.divider.BoleroDivider
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.common.toggle.BoleroToggle
import com.elrodor.bolero.ui.component.groups.listmodifier.ListModifierItem
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.newsinspiration.news.NewsViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

@Composable
fun NewsFilterComponent(
    controls: ScreenControls,
    model: NewsViewModel,
) {
    Row(
        modifier =
            Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Bottom,
    ) {
        // Choosing a news source is only offered outside of English; English shows a fixed label.
        if (BoleroLanguage.fromLocale(Locale.current) != BoleroLanguage.EN) {
            // When newsSource holds null, nothing has been picked yet, so the shown value falls
            // back to the default filter label.
            ListModifierItem(
                modifier = Modifier.padding(bottom = 12.dp),
                iconRes = R.drawable.ic_filter,
                label = stringResource(R.string.filter_by_source),
                value = stringResource(model.newsSource.value?.labelResId ?: R.string.filter_by_source_default),
                onClick = { model.openSourceFilter(controls) },
            )
        } else {
            // Not clickable: joins the filter label and the all-sources text with a colon and a
            // space, drawn in the secondary text colour.
            Text(
                modifier = Modifier.padding(bottom = 10.dp),
                text = "${stringResource(R.string.filter_by_source)}: ${stringResource(R.string.news_filter_all_sources_text)}",
                style = BoleroTheme.typography.title.small.copy(color = BoleroTheme.colors.textSecondary),
            )
        }
        // Keeps at least 24dp between the two sides even when SpaceBetween has no free space left
        // to distribute.
        Spacer(Modifier.width(24.dp))
        // Titles are resolved in list order, so toggle index i stands for newsTypes[i].
        val optionItems =
            model.newsTypes.map {
                stringResource(it.titleRes)
            }
        // The highlighted index is the enum ordinal of selectedNewsType, so it matches the toggle
        // only while newsTypes lists the entries in declaration order; onSelected returns an index
        // into optionItems.
        BoleroToggle(
            items = optionItems,
            selected = model.selectedNewsType.value.ordinal,
            onSelected = { model.selectNewsType(controls, it) },
        )
    }
    // The divider is emitted beside the Row, not inside it, so where it lands depends on the
    // caller's layout; it appears below the row only inside a column-like parent.
    BoleroDivider(modifier = Modifier.fillMaxWidth())
}
