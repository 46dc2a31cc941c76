/*
 * Builds a skeleton row for a lazy news list. A weighted column holds placeholder text and a
 * placeholder stamp, and a fixed square box sits beside it. Each piece is masked by the
 * placeholder modifier.
 */
package com.elrodor.bolero.ui.screen.main.newsinspiration.news

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStamp
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampType
import com.elrodor.bolero.ui.component.common.stamp.BoleroStampVersion
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.ext.Placeholder
import com.elrodor.bolero.ui.ext.placeholder
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.emphasized

// Skeleton row shown while news items are loading: text and stamp on the left, image box on the right.
internal val NewsPlaceholderItem2: @Composable LazyItemScope.() -> Unit = {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(16.dp),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f, true) makes the column take all width left after the row padding, the 16dp
        // gap and the 68dp box. On a 360dp-wide row that is 360 - 32 - 16 - 68 = 244dp.
        Column(
            modifier = Modifier.weight(1f, true),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // Fills the column width with the long placeholder string in emphasized body style, so
            // the masked block spans the column.
            Text(
                Modifier
                    .fillMaxWidth()
                    .placeholder(),
                Placeholder.LONG_PLACEHOLDER,
                BoleroTheme.typography.body.emphasized,
                2,
            )
            // The stamp label comes from a lambda that calls NewsPlaceholderText within the
            // current composition and casts the result to String.
            BoleroStamp(
                Modifier.placeholder(),
                { NewsPlaceholderText.INSTANCE.invoke(currentComposer, 0) as String },
                type = BoleroStampType.Grey(version = BoleroStampVersion.LIGHT),
            )
        }
        // This is a fixed 68dp square with no content, shown only as a placeholder block.
        Box(
            Modifier
                .size(68.dp)
                .placeholder()
        )
    }
}
