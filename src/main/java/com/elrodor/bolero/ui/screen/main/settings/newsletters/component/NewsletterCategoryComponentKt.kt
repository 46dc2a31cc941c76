/*
 * Draws one newsletter category as a single column: the category label as a headline, a 16dp gap,
 * the caller's header slot, and then one NewsletterSubcategory group for each entry of the map.
 * Each group is followed by a 24dp gap. The map's keys are nullable subcategories, each paired
 * with the subscriptions under it. The same toggleHandler is passed unchanged to every group, so
 * all switch changes under this category reach one handler.
 */
package com.elrodor.bolero.ui.screen.main.settings.newsletters.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.settings.newsletters.NewsletterToggleHandler
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterCategoryUi
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterSubscriptionUiState
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun NewsletterCategory(
    modifier: Modifier = Modifier,
    category: NewsletterCategoryUi,
    map: Map<NewsletterCategoryUi?, List<NewsletterSubscriptionUiState>>,
    header: @Composable ColumnScope.() -> Unit,
    toggleHandler: NewsletterToggleHandler,
) {
    Column(modifier = modifier) {
        // A null label is shown as an empty string, so the headline row is still composed rather
        // than removed.
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = category.label ?: "",
            style = BoleroTheme.typography.headline
        )

        Spacer(modifier = Modifier.height(16.dp))
        // The header runs in this Column's ColumnScope, so it stacks between the gap and the first
        // subcategory.
        header()
        // Groups appear in the map's own iteration order, and a null key is allowed. Keying by the
        // subcategory lets each group's composition state follow its subcategory when entries
        // move.
        map.forEach { (subCategory, containedSubscriptions) ->
            key(subCategory) {
                NewsletterSubcategory(
                    category = subCategory,
                    items = containedSubscriptions,
                    toggleHandler = toggleHandler
                )
            }
            // The gap sits outside the key block and comes after every group, including the last
            // one.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }
}
