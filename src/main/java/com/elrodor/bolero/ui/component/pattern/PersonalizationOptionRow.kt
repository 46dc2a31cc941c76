/*
 * Lays out an option's mapped label with a check mark when the option is selected. The whole row
 * also acts as the drag handle for the reorderable list.
 */
package com.elrodor.bolero.ui.component.pattern

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.ui.component.common.text.Text as BoleroText
import com.elrodor.bolero.ui.ext.painterResource as boleroPainterResource
import com.elrodor.bolero.ui.theme.BoleroTheme
import org.burnoutcrew.reorderable.ReorderableLazyListState
import org.burnoutcrew.reorderable.detectReorder

@Composable
internal fun PersonalizationOptionRow(
    option: PersonalizationOption<*>,
    labelMapper: @Composable (Any?) -> String,
    listState: ReorderableLazyListState,
) {
    // detectReorder hands pointer drags on this row to listState, so pressing the label area
    // itself starts reordering, with no separate handle.
    Row(
        modifier = Modifier.detectReorder(listState),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Weight 1f gives the label all the width the icon leaves, which keeps the check mark at
        // the row's end.
        BoleroText(
            modifier = Modifier
                .weight(1f),
            text = labelMapper(option.value),
            style = BoleroTheme.typography.body,
        )
        // Reading selectedState here recomposes the row whenever the option is toggled. The icon
        // has no content description, so it adds nothing to the spoken text.
        if (option.selectedState.value) {
            Icon(
                painter = boleroPainterResource(R.drawable.bolero_ic_check_24),
                contentDescription = null,
                tint = BoleroTheme.colors.primary,
            )
        }
    }
}
