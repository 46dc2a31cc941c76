/*
 * Supplies the header's action for the hotspot document. Once the view model reports success, it
 * shows a single share icon that passes the file path, fileName and context to SharePdfAction. In
 * any other state it shows nothing. The class implements the raw three-argument function shape of
 * a composable RowScope lambda. The file suppresses visibility checks so it can call Compose's
 * internal invokeComposable to enter composable code.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.hotspot.document

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import com.elrodor.bolero.R
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.screen.main.communication.inbox.document.SharePdfAction

class HotspotDocumentHeaderActions(
    val viewModel: HotspotDocumentViewModel,
    val colors: BoleroHeaderColors,
    val context: Context,
    val fileName: String) :
    Function3<RowScope, Composer, Int, Unit> {

    /**
     * invokeComposable runs Actions with the given composer; scope and changed are ignored.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) = invokeComposable(composer) { Actions() }

    @Composable
    private fun Actions() {
        when (val state = viewModel.state.value) {
            is NetworkDataState.Success<*> -> {
                // Success data is cast to Uri, so a payload of any other type fails here at
                // runtime.
                val uri = state.data as Uri
                // A Uri with no path shows no share action.
                uri.path?.let { path ->
                    val saveFile = BoleroActionType.Icon(
                        iconRes = R.drawable.ic_share,
                        labelRes = R.string.document_transition_share_file)
                    BoleroAction(
                        type = saveFile,
                        color = colors.iconTint,
                        onClick = SharePdfAction(
                            path,
                            fileName,
                            context))
                }
            }

            else -> {}
        }
    }
}
