package com.elrodor.bolero.ui.screen.main.communication.inbox.document

import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Launches the download of the document in [scope]; a failure sets the document's error state. */
internal fun launchDocumentRequest(
    viewModel: InboxDocumentViewModel,
    clientAccountId: String,
    documentId: String,
    documentName: String,
    scope: CoroutineScope,
): Job = scope.launch(RequestInboxDocumentExceptionHandler(viewModel)) {
    viewModel.requestInboxDocumentFile(clientAccountId, documentId, documentName)
}

/** Launches the read-state request in [scope], failures going to [exceptionHandler]. */
internal fun launchReadStatusRequest(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
): Job = scope.launch(exceptionHandler) {
    handler.updateReadStatusRequest(request, exceptionHandler, scope)
}
