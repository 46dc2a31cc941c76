/*
 * Draws one FAQ row of a lazy list by its index. The row's title becomes the label, and a click
 * runs SupportFaqClick with the screen controls, the tags and that row.
 */
package com.elrodor.bolero.ui.screen.main.support

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.model.responses.support.SupportInfoResponse
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.screen.ScreenControls

class FaqItemContent(
    private val items: List<SupportInfoResponse.FaqRow>,
    private val controls: ScreenControls,
    private val tags: ArrayList<SupportTag>,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must be below items.size, or the lookup throws.
        val row = items[index]
        BoleroListItemWithDefaults(
            label = row.title,
            onClick = { SupportFaqClick(controls, tags, row).invoke() },
        )
    }
}
