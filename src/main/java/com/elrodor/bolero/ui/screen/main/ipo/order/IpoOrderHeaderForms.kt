package com.elrodor.bolero.ui.screen.main.ipo.order

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.compose.composeWith
import com.elrodor.bolero.data.model.responses.ipo.IpoDetailResponse
import com.elrodor.bolero.ui.screen.main.ipo.component.IpoHeader

// The parts IpoOrderHeader hands to the order screen's header.

/** The header's buttons on the overview step, where the header shows the IPO's detail tile. */
class IpoOrderStepHeaderContent(private val viewModel: IpoOrderViewModel) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        composeWith(composer) { scope.IpoOrderLeadingHeaderButton(viewModel) }
}

/** The header's buttons on every other step. */
class IpoOrderHeaderContent(private val viewModel: IpoOrderViewModel) : (RowScope, Composer, Int) -> Unit {
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        composeWith(composer) { scope.IpoOrderTrailingHeaderButton(viewModel) }
}

/** The header's back action on the overview step; [kind] is the decompiled lambda's case number
 * (0, its only case): back to the first step of the form. */
class IpoOrderNavigationAction(private val viewModel: IpoOrderViewModel, private val kind: Int) : () -> Unit {
    override fun invoke() = viewModel.onBackPressed()
}

/** The IPO the order is for, inside the header's detail tile; nothing while it isn't loaded. */
class IpoOrderDetailTileContent(private val ipoDetail: IpoDetailResponse?) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) =
        composeWith(composer) { ipoDetail?.let { IpoHeader(ipoDetail = it) } }
}
