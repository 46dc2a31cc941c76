package com.elrodor.bolero.ui.screen.shared.pdf

import android.content.Context
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.SharePdfAction

/**
 * Header actions of the PDF screen: the share action, offered only when sharing is allowed and the
 * downloaded document has a file path.
 */
class PdfHeaderActions(
    private val allowSharing: Boolean,
    private val viewModel: PdfViewModel,
    private val headerColors: BoleroHeaderColors,
    private val context: Context,
    private val title: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        val showAction = allowSharing && viewModel.documentState.value is NetworkDataState.Success
        if (showAction) {
            // Read again into a local val so the Success smart cast applies; the
            // showAction check alone does not narrow the type.
            val documentState = viewModel.documentState.value
            if (documentState is NetworkDataState.Success) {
                // A Uri without a path gives no share button, even though the document
                // itself is shown.
                documentState.data.path?.let { path ->
                    BoleroAction(
                        type = BoleroActionType.Icon(
                            iconRes = R.drawable.ic_abc_share,
                            labelRes = R.string.content_description_share_pdf
                        ),
                        color = headerColors.iconTint,
                        onClick = SharePdfAction(
                                path = path,
                                title = title,
                                context = context
                            )
                    )
                }
            }
        }
    }
}
