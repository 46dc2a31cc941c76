/*
 * Wraps the portfolio pager as lazy list item content and draws one radio button per order
 * validity inside a flow row. The pager wrapper only forwards the screen controls, view model and
 * list state it was built with. The options class reads the current selection from the form
 * builder and sends clicks to the order view model.
 */
package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.responses.orders.form.OrderValidity
import com.elrodor.bolero.ui.component.common.radio.RadioButtonWithLabel
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioPagerComponent
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel

class PortfolioContentLambda(
    private val screenControls: ScreenControls,
    private val portfolioViewModel: PortfolioViewModel,
    private val listState: LazyListState,
) : @Composable (LazyItemScope) -> Unit {
    /** As the compiled list content builds it, with its variant number; this content has one variant. */
    @Suppress("UNUSED_PARAMETER")
    constructor(
        screenControls: ScreenControls,
        portfolioViewModel: PortfolioViewModel,
        listState: LazyListState,
        variant: Int,
    ) : this(screenControls, portfolioViewModel, listState)

    @Composable
    override fun invoke(scope: LazyItemScope): Unit = with(scope) {
        PortfolioPagerComponent(
            controls = screenControls,
            viewModel = portfolioViewModel,
            pagerState = listState
        )
    }
}

@OptIn(ExperimentalLayoutApi::class)
class OrderValidityOptions(
    private val validities: List<OrderValidity>?,
    private val orderFormBuilder: OrderFormBuilder,
    private val orderViewModel: OrderViewModel,
) {
    /**
     * This is a member extension, so it can only be called from a flow row's content with this
     * object in scope, for example with(options) { invoke() }.
     */
    @Composable
    fun FlowRowScope.invoke() {
        // A null or empty list draws nothing. Each option is selected when it equals the builder's
        // current validity. A click changes nothing here; it passes the builder and the option to
        // updateValidity.
        validities?.forEach { validity ->
            RadioButtonWithLabel(
                label = { Text(text = validity.label) },
                selected = validity == orderFormBuilder.validity.value,
                onClick = { orderViewModel.updateValidity(orderFormBuilder, validity) },
            )
        }
    }
}
