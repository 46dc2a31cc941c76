/*
 * Draws one market option as a single line of body-styled text showing its market name, serving as
 * the label builder for the market checkbox dialog.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.generic

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.search.SearchFacetsResponse
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme

object MarketOptionItem {
    @Composable
    operator fun invoke(
        option: SearchFacetsResponse.Market,
        selected: Boolean
    ) {
        Text(
            text = option.marketName,
            style = BoleroTheme.typography.body,
        )
    }
}
