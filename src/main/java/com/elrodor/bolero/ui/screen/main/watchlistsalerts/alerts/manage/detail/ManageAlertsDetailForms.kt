@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.alerts.manage.detail

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** The body of the alert detail panel: the alert's summary ([AlertSummaryContent]). */
class ManageAlertsDetailPanelBody(
    val viewModel: ManageAlertsDetailViewModel,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int): Unit =
        invokeComposable(composer) { scope.AlertSummaryContent(viewModel) }
}

/** Launches the delete request in [scope] guarded by [exceptionHandler], as the delete collector does. */
internal fun launchDeleteAlert(
    handler: ServiceRequestHandler,
    request: NormalServiceRequest<*>,
    exceptionHandler: CoroutineExceptionHandler,
    scope: CoroutineScope,
    viewModel: ManageAlertsDetailViewModel,
): Job = scope.launch(exceptionHandler) {
    DeleteAlertNetworkCall(handler, request, exceptionHandler, scope, viewModel)()
}
