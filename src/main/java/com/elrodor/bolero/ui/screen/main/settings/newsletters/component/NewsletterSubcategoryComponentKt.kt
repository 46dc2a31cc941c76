/*
 * Draws one subcategory group: an optional subtitle label followed by one ListItemWithSwitch row
 * for each subscription. Every switch is wired to toggleHandler together with its own subscription
 * and the requested checked value. For example, switching a row off calls
 * toggleHandler(thatSubscription, false). Each switch shows its subscription's checkedState.value,
 * so a row changes only once that value changes.
 */
package com.elrodor.bolero.ui.screen.main.settings.newsletters.component

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.list.ListItemWithSwitch
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.main.settings.newsletters.NewsletterToggleHandler
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterCategoryUi
import com.elrodor.bolero.ui.screen.main.settings.newsletters.state.NewsletterSubscriptionUiState
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun NewsletterSubcategory(
    modifier: Modifier = Modifier,
    category: NewsletterCategoryUi?,
    items: List<NewsletterSubscriptionUiState>,
    toggleHandler: NewsletterToggleHandler,
) {
    Column(modifier = modifier) {
        // If the category is null, or its label is null, no subtitle is drawn and the rows sit
        // directly under whatever is above them.
        val categoryLabel = category?.label
        if (categoryLabel != null) {
            Text(
                modifier = Modifier.padding(horizontal = 16.dp),
                text = categoryLabel,
                style = BoleroTheme.typography.subtitle
            )
        }

        // Each row is keyed by the subscription value itself, so the row's identity follows that
        // value's equality.
        items.forEach {
            key(it) {
                // The toggle callback is recreated only when the handler or the subscription changes.
                val onToggle = remember(toggleHandler, it) {
                    { checked: Boolean -> toggleHandler(it, checked) }
                }
                // The row shows the name and the checkedState value, and hands toggle requests to
                // onToggle.
                ListItemWithSwitch(
                    title = it.name,
                    switchActive = it.checkedState.value,
                    onSwitchRequestedActiveChange = onToggle
                )
            }
        }
    }
}
