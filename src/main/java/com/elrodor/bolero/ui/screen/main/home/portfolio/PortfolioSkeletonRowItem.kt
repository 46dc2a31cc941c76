/*
 * Draws one loading skeleton row: a circular placeholder avatar, a 16dp gap and a 24dp-high
 * placeholder bar.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.avatar.AvatarComponent
import com.elrodor.bolero.ui.ext.placeholder

object PortfolioSkeletonRowItem {
    /**
     * This is a member extension on an object, so callers need the object in scope inside an item,
     * for example with(PortfolioSkeletonRowItem) { invoke() }.
     */
    @Composable
    fun LazyItemScope.invoke() {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            AvatarComponent(
                modifier = Modifier.placeholder(shape = CircleShape)
            )
            Spacer(modifier = Modifier.width(16.dp))
            // weight(1f) comes from the Row scope and lets the bar take all the width left after
            // the avatar and the gap. The placeholder is applied last, over the already sized box.
            Box(
                modifier = Modifier
                    .height(24.dp)
                    .weight(1f)
                    .placeholder()
            )
        }
    }
}
