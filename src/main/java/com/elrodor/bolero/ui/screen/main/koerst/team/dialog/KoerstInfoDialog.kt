/*
 * Shows the competition info in a sliding sheet with a scrollable header and starts loading it
 * once the dialog is composed. A caller-supplied view model is used when present, otherwise Hilt
 * provides one. fetchInfo skips the load after a Success, cancels any running fetchJob and
 * launches a new request in viewModelScope. Failures are logged and passed to
 * FetchInfoErrorLambda.
 */
package com.elrodor.bolero.ui.screen.main.koerst.team.dialog

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.common.dialog.content.SlideInContentScrollableHeader
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.ScreenControls
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.requests.normal.koerst.KoerstInfoRequest
import com.elrodor.bolero.data.state.NetworkDataState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import timber.log.Timber

@Composable
fun KoerstInfoDialog(
    dialog: BoleroComposeSheet,
    controls: ScreenControls,
    model: KoerstInfoDialogViewModel?,
) {
    // Passing null falls back to the view model from hiltViewModel for the current owner.
    val viewModel = model ?: hiltViewModel<KoerstInfoDialogViewModel>()
    // Remembered here, outside the header lambda, so the scroll position survives recomposition of
    // the content.
    val scrollState = rememberScrollState()
    // Loads the info unless it was already loaded successfully
    LaunchedEffect(viewModel) {
        // Keyed on viewModel, so this runs only on first composition or when a different instance
        // arrives.
        viewModel.fetchInfo(controls)
    }
    // Remembering the dismiss reference by dialog keeps the same onClose between recompositions.
    SlideInContentScrollableHeader(
        title = stringResource(R.string.koerst_team_bottom_settings_info_title),
        onClose = remember(dialog) { dialog::dismiss },
        contentPadding = PaddingValues(vertical = 16.dp),
    ) {
        KoerstInfoDialogContent(viewModel, scrollState, controls)
    }
}

/** Loads the competition info unless it is already shown. */
internal fun KoerstInfoDialogViewModel.fetchInfo(controls: ScreenControls) {
    if (state.value is NetworkDataState.Success) return
    // Cancelling first means a repeated call replaces the running request instead of adding a
    // second one.
    fetchJob?.cancel()
    val scope = viewModelScope
    // Catches uncaught failures of the launched job and logs them at debug level. Since the failed
    // coroutine cannot continue, it launches FetchInfoErrorLambda in the same scope.
    val exceptionHandler = CoroutineExceptionHandler { _, exception ->
        Timber.d(exception, "NetworkRequest failed")
        scope.launch(block = FetchInfoErrorLambda(this))
    }
    // A fresh KoerstInfoRequest is built on each call, and the job is kept in fetchJob so the next
    // call can cancel it.
    fetchJob = scope.launch(exceptionHandler, block = FetchInfoRequestLambda(serviceRequestHandler, KoerstInfoRequest(), exceptionHandler, scope, this))
}
