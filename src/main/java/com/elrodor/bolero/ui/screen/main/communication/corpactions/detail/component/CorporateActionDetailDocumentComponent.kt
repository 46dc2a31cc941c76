/*
 * Shows a single document entry for a corporate action, labelled with the document count, and only
 * when the response has at least one document. When there is exactly one, a tap opens it directly
 * through listHandler; with more, it calls clickHandler instead.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailClickHandler
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailListHandler
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun CorporateActionDetailDocument(
    state: CorporateActionDetailResponse,
    listHandler: CorporateActionDetailListHandler,
    clickHandler: CorporateActionDetailClickHandler,
) {
    // remember is keyed on the document list, so it is rebuilt whenever state brings a different
    // list.
    val documents = remember(state.documents) {
        state.documents
    }

    // The count is remembered against the remembered list, so it is recomputed only when the
    // document list changes; with zero documents nothing is drawn at all.
    val bullCount = remember(documents) {
        documents.count()
    }

    if (bullCount > 0) {
        BoleroListItemWithDefaults(
            label = stringResource(
                id = R.string.corporate_action_detail_document_title,
                bullCount,
            ),
            iconRes = R.drawable.ic_document,
            iconColor = BoleroTheme.colors.icon,
            onClick = {
                if (bullCount == 1) {
                    listHandler(documents.first())
                } else {
                    clickHandler()
                }
            },
        )
    }
}
