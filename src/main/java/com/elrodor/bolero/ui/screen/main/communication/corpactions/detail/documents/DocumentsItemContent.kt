/*
 * Renders one document row of a lazy list: the index picks a document from the list given at
 * construction, and the row shows a download icon. A click runs DocumentSelectAction with that
 * document and the view model.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.documents

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

class DocumentsItemContent(
    private val items: List<CorporateActionDetailResponse.Document>,
    private val viewModel: CorporateActionDetailViewModel
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {

        // The index must lie within items, or the lookup throws IndexOutOfBoundsException.
        val positionItem = items[index]
        // The label falls back from shortName to filename, and to an empty label when both are
        // null.
        BoleroListItemWithDefaults(label = positionItem.shortName ?: positionItem.filename ?: "",
            iconRes = R.drawable.ic_download,
            iconColor = BoleroTheme.colors.listItemText,
            onClick = { DocumentSelectAction(positionItem, viewModel).invoke() }
        )
    }
}
