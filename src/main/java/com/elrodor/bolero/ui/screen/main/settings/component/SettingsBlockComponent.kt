/*
 * Draws one settings section: a header row with a title and an optional text action, then a slot
 * of caller content with 24 dp between items, then a description. When showAction is true, the
 * action appears twice: as a visible button and as a click action on the merged header semantics
 * node. Both call onActionClick. When it is false, neither is present. The modifier parameter
 * styles only the header row, not the whole block.
 */
package com.elrodor.bolero.ui.screen.main.settings.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun SettingsBlock(
    modifier: Modifier = Modifier,
    text: String,
    description: String,
    showAction: Boolean,
    content: @Composable ColumnScope.() -> Unit,
    onActionClick: () -> Unit = {}
) {
    // Resources are fetched here because the semantics lambda is not a composable context and
    // cannot call stringResource.
    val resources: BoleroResources = rememberBoleroResources()
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The caller's modifier is chained onto this row only, so caller padding or sizing affects
        // the header and not the content or description.
        Row(
            modifier = modifier
                .fillMaxWidth()
                // The header row is read as one node; the action is exposed as its click
                .semantics(mergeDescendants = true) {
                    // A header without an action exposes no custom click to accessibility
                    // services.
                    if (showAction) {
                        onClick(label = resources.getString(R.string.change_action)) {
                            onActionClick()
                            // Returning true reports the accessibility action as handled.
                            true
                        }
                    }
                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // weight(1f, true) lets the title fill whatever width the action leaves, so the action
            // sits at the row's end.
            Text(
                text = text,
                style = BoleroTheme.typography.heading,
                modifier = Modifier.weight(1f, true)
            )
            // Uses the same flag as the semantics block, so the visible button and the
            // accessibility action appear or disappear together.
            if (showAction) {
                BoleroAction(
                    type = BoleroActionType.Text(stringResource(R.string.change_action)),
                    color = BoleroTheme.colors.accent,
                    onClick = onActionClick
                )
            }
        }
        Spacer(modifier = Modifier.height(16.dp))
        // spacedBy puts 24 dp only between children, not before the first or after the last, so an
        // empty slot adds no height of its own.
        Column(
            verticalArrangement = Arrangement.spacedBy(24.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            content()
        }
        Spacer(modifier = Modifier.height(24.dp))
        Text(
            text = description,
            style = BoleroTheme.typography.body
        )
    }
}
