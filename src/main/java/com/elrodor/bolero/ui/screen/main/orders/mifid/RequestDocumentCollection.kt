/*
 * Starts a MiFID PDF request for one registration: invoking it collects the view model's current
 * account flow in the given scope with a MifidPdfCollector built from that scope, the registration
 * id, the view model and the document name.
 */
package com.elrodor.bolero.ui.screen.main.orders.mifid

import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

class RequestDocumentCollection(
    viewModel: MifidPdfViewModel,
    registrationId: String,
    documentName: String,
) {
    private val viewModel: MifidPdfViewModel
    private val registrationId: String
    private val documentName: String

    suspend operator fun invoke(scope: CoroutineScope) {
        viewModel.accountProvider.currentAccount.collectFlow(
            scope,
            MifidPdfCollector(
                scope,
                registrationId,
                viewModel,
                documentName,
            ),
        )
    }

    init {
        this.viewModel = viewModel
        this.registrationId = registrationId
        this.documentName = documentName
    }
}
