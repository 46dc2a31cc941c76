/*
 * Supplies a header action that exports the loaded PDF through the system share sheet.
 * MifidPdfHeaderActions is itself a composable lambda taking the header's RowScope. On each
 * composition it reads the view model's state and renders an export icon only when that state is a
 * successful Uri. Clicking the icon calls exportDocument with the captured context, that state and
 * the document name.
 */
package com.elrodor.bolero.ui.screen.main.orders.mifid

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import android.content.Intent

/**
 * It implements the function type directly, so an instance can be passed wherever composable row
 * content is expected.
 */
class MifidPdfHeaderActions(
    private val viewModel: MifidPdfViewModel,
    private val colors: BoleroHeaderColors,
    private val context: Context,
    private val documentName: String,
) : @Composable (RowScope) -> Unit {
    @Composable
    override operator fun invoke(scope: RowScope) {
        // The export action is only available once the document has loaded
        val state = viewModel.state.value as? NetworkDataState.Success<Uri> ?: return
        BoleroAction(
            type = BoleroActionType.Icon(
                iconRes = R.drawable.ic_export,
                labelRes = R.string.general_header_action_export,
            ),
            color = colors.iconTint,
            onClick = {
                exportDocument(context, state, documentName)
            },
        )
    }
}

/**
 * Hands the loaded document to another app through the system share sheet, titled with the
 * document's name.
 */
internal fun exportDocument(context: Context, state: NetworkDataState.Success<Uri>, documentName: String) {
    val intent = Intent(Intent.ACTION_SEND).apply {
        type = "application/pdf"
        putExtra(Intent.EXTRA_STREAM, state.data)
        putExtra(Intent.EXTRA_TITLE, documentName)
        // This lets the receiving app read the content Uri; without it, the target usually cannot
        // open the file.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }
    // FLAG_ACTIVITY_NEW_TASK is needed when context is not an Activity, such as an application
    // context.
    context.startActivity(Intent.createChooser(intent, documentName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
}
