package com.elrodor.bolero.ui.screen.main.communication.corpactions.component

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility
import com.elrodor.bolero.data.model.local.corpactions.CorporateActionStatusGroup
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionResponse

internal class ItemVisibilityConstraints(
    private val reference: ConstrainedLayoutReference,
    private val item: CorporateActionResponse.Item
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        with(scope) {
            top.linkTo(reference.top)
            bottom.linkTo(reference.bottom)
            start.linkTo(parent.start)
            width = Dimension.fillToConstraints
            height = Dimension.fillToConstraints
            visibility = if (item.read || CorporateActionStatusGroup.PAST_EVENTS.ids.contains(item.status)) Visibility.Invisible else Visibility.Visible
        }
    }
}
