package com.elrodor.bolero.ui.screen.main.home.portfolio

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.model.local.personalization.PositionPersonalisation
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.ui.component.common.BoleroLoader
import com.elrodor.bolero.ui.component.common.BoleroSpacer
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.portfolio.component.PortfolioPositionRowAdaptive

// The positions of the portfolio list as the compiled list content builds them.

class PositionsListKey(private val key: (Any?) -> Any?, private val positions: List<*>) : (Int) -> Any {
    override fun invoke(index: Int): Any = key(positions[index])!!
}

class PositionsListContentType(private val positions: List<*>, private val contentType: (Any?) -> Any?) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentType(positions[index])
}

class PositionsListDefaultContentType private constructor() : (Any?) -> Any? {
    override fun invoke(position: Any?): Any? = null

    companion object {
        val INSTANCE = PositionsListDefaultContentType()
    }
}

/** The position at an index, as the portfolio lists it; a tap opens it. */
class PositionsListItem(
    private val positions: List<*>,
    private val defaultCurrency: String,
    private val viewModel: PortfolioViewModel,
    private val personalization: PositionPersonalisation,
    private val controls: ScreenControls,
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val position = positions[index] as PortfolioPositionsResponse.Row
        PortfolioPositionRowAdaptive(
            defaultCurrency = defaultCurrency,
            position = position,
            type = viewModel.selectedPeriod.value,
            personalisation = personalization,
            clickAction = PositionClickAction(position, controls),
        )
    }
}

/** The loader while the positions load, and the room at the end of the portfolio list. */
object PortfolioScreenComposableSingletons {
    val positionLoader: @Composable LazyItemScope.() -> Unit = { BoleroLoader() }
    val bottomSpacer: @Composable LazyItemScope.() -> Unit = { BoleroSpacer() }
}
