package com.elrodor.bolero.ui.screen.main.orders.mifid

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors

class MifidPdfHeaderActions(
    private val viewModel: MifidPdfViewModel,
    private val colors: BoleroHeaderColors,
    private val context: Context,
    private val documentName: String,
) {
    /**
     * Called as a composable inside the header row; while the document is loading or failed it
     * adds no action.
     */
    @Composable
    operator fun invoke(scope: RowScope) {
        // The export action is only available once the document has loaded
        val state = viewModel.state.value as? NetworkDataState.Success ?: return
        // The click uses the Success state captured at this composition to export the loaded
        // document under documentName.
        BoleroAction(
            actionType = BoleroActionType.Icon(
                icon = R.drawable.ic_export,
                contentDescription = R.string.general_header_action_export,
            ),
            color = colors.actionColor,
            onClickFunction = {
                exportDocument(context, state, documentName)
            },
        )
    }
}
