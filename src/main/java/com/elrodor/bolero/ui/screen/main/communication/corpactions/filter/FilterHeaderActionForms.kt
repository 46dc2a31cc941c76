package com.elrodor.bolero.ui.screen.main.communication.corpactions.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.compose.composeWith
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel

/**
 * [FilterHeaderActionContent] as the compiled filter header ([CorporateActionFilterHeader]) holds
 * it: the header's action slot.
 */
class FilterHeaderActionContent(
    private val viewModel: CommunicationViewModel,
) : Function3<RowScope, Composer, Int, Unit> {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        composeWith(composer) { scope.FilterHeaderActionContent(viewModel) }
}
