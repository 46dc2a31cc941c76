/*
 * Lays out a full-width row with a weighted title and, when an action is given, a clickable group
 * holding a text button and an optional tinted icon. After each layout the title writes its line
 * count into remembered state. That recomposes the row so a single-line title sits vertically
 * centred and a wrapped title aligns to the top.
 */
package com.elrodor.bolero.ui.component.groups.title

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.painterResource
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
public fun BoleroTitleGroup(
    modifier: Modifier,
    title: String,
    style: TextStyle = BoleroTheme.typography.title,
    action: TitleGroupAction? = null
) {
    // Line count of the title, used to pick the row's vertical alignment
    var titleLineCount by remember { mutableIntStateOf(1) }
    Row(
        modifier = modifier
            .fillMaxWidth()
            .semantics { isTraversalGroup = true }
        ,
        horizontalArrangement = Arrangement.spacedBy(24.dp),
        verticalAlignment = when {
            // The count starts at 1 before the first layout, so the row is centred until a title
            // that wraps (for example to 2 lines) switches it to Top on the next recomposition.
            titleLineCount == 1 -> Alignment.CenterVertically
            else -> Alignment.Top
        }
    ) {

        Text(
            text = title,
            modifier = Modifier
                .weight(1f),
            style = style,
            onTextLayout = { titleLineCount = it.lineCount }
        )

        if (action != null) {
            // The whole action row is clickable, so tapping the icon also runs onClick, just as
            // the button does.
            Row(
                modifier = Modifier
                    .clickable(onClick = action.onClick),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                BoleroAction(
                    modifier = Modifier.padding(vertical = 4.dp),
                    type = BoleroActionType.Text(text = action.label),
                    onClick = action.onClick,
                )

                if (action.icon != null) {
                    Icon(
                        painter = painterResource(action.icon),
                        contentDescription = null,
                        tint = BoleroTheme.colors.iconTint
                    )
                }
            }

        }

    }
}
