package com.elrodor.bolero.ui.screen.main.ideacenter.detail.mts

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.ideacenter.MostTradedStocksResponse
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination

/** The head of the most traded stocks list: the selected idea's text and the legend. */
@Composable
fun LazyItemScope.MostTradedStocksHeader(
    viewModel: MostTradedStocksViewModel,
    controls: ScreenControls,
    ideaTitle: String,
) {
    MostTradedStocksItemContent(viewModel, controls, ideaTitle)
}

/** One most traded stock; a tap opens its instrument page. */
@Composable
fun MostTradedStocksRow(
    row: MostTradedStocksResponse.Row,
    controls: ScreenControls,
) {
    MostTradedStockRow(
        row = row,
        onClick = { controls.navController.navigate(MainDestination.Hotspot(row.iwNotation)) },
    )
}
