/*
 * Bundles many small UI callbacks into one function object: each instance holds a case number and
 * two captured values, and calling it runs the action for that case. Callers create an instance
 * with the values the action needs and pass it anywhere a no-argument lambda fits, such as a click
 * handler, so the work only happens on invocation. The actions navigate, dismiss sheets, dialogs
 * and balloons, reset state, copy to the clipboard, open files, compute chart bounds and pick a
 * currency. The file-level suppression lets the code reference members Kotlin would otherwise
 * hide, such as the internal composable lambda factory.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package app.ui.compose

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.focus.FocusOwnerImpl
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.BoleroApp
import com.elrodor.bolero.data.model.local.file.UploadFile
import com.elrodor.bolero.data.model.local.ipo.IpoBanner
import com.elrodor.bolero.data.model.local.sign.AuthorizationMethod
import com.elrodor.bolero.data.model.requests.normal.authorization.cardreader.CardReaderActivationRequest
import com.elrodor.bolero.data.model.requests.normal.authorization.digipass.DigipassActivationRequest
import com.elrodor.bolero.data.model.requests.normal.authorization.itsme.ItsmeRedirectRequest
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.model.responses.orders.form.mifid.MifidDisclaimerType
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioAssetAllocationResponse
import com.elrodor.bolero.data.model.responses.portfolio.PortfolioPositionsResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.onespan.model.DeviceUser
import com.elrodor.bolero.ui.component.common.charts.bar.data.BoleroBarChartEntry
import com.elrodor.bolero.ui.component.common.charts.params.BoleroChartParams
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.message.BoleroMessageController
import com.elrodor.bolero.ui.component.layout.navigation.BoleroBottomNavigationItem
import com.elrodor.bolero.ui.screen.auth.AuthActivity
import com.elrodor.bolero.ui.screen.auth.authentication.methods.cardreader.AuthenticationCardReaderViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.methods.digipass.AuthenticationDigipassViewModel
import com.elrodor.bolero.ui.screen.auth.authentication.methods.itsme.AuthenticationItsmeViewModel
import com.elrodor.bolero.ui.screen.auth.users.pincode.PincodeLoginViewModel
import com.elrodor.bolero.ui.screen.main.MainActivity
import com.elrodor.bolero.ui.screen.main.communication.CommunicationViewModel
import com.elrodor.bolero.ui.screen.main.communication.corpactions.state.CorporateActionState
import com.elrodor.bolero.ui.screen.main.contact.ContactMessageViewModel
import com.elrodor.bolero.ui.screen.main.contact.ContactTopicSheetContent
import com.elrodor.bolero.ui.screen.main.home.cashaccount.CashAccountViewModel
import com.elrodor.bolero.ui.screen.main.home.cashaccount.transfer.CashAccountTransferViewModel
import com.elrodor.bolero.ui.screen.main.home.portfolio.PortfolioViewModel
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.BoleroDestination
import com.skydoves.balloon.compose.BalloonWindow
import app.ui.screens2.ScreenRouteContent
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Deferred UI callback: [caseId] selects the action that runs with the two captured arguments.
 */
class DeferredUiAction(
    val caseId: Int,
    val firstArg: Any?,
    val secondArg: Any?,
    // Only distinguishes this constructor's signature; the value is not used.
    overloadMarker: Boolean,
) : () -> Any? {
    /**
     * Takes the same three values in a different order and forwards them with the marker set to
     * false, so both constructors build an equal action.
     */
    constructor(
        secondArg: Any?,
        caseId: Int,
        firstArg: Any?,
    ) : this(
        caseId = caseId,
        firstArg = firstArg,
        secondArg = secondArg,
        overloadMarker = false,
    )

    /**
     * Dispatches on caseId; each branch casts the captured values to the types it needs, and a
     * value of a non-matching class throws ClassCastException at its cast. Branches return Unit, a
     * callback's result, chart bounds or a currency, so callers only read the result for the cases
     * that produce one.
     */
    override fun invoke(): Any? =
        when (caseId) {
            0 -> {
                // No support tag stands for a disclaimer type, so the link opens the support
                // overview without tags.
                (secondArg as ScreenControls).inAppSupportNavigationController.navigateToOverview(emptyList())
                Unit
            }
            // Forwards the first value unchanged to the callback held in the second.
            1 -> {
                (secondArg as (Any?) -> Unit).invoke(firstArg)
            }
            2 -> {
                val window = secondArg as BalloonWindow
                val state = firstArg as MutableState<BalloonWindow?>
                // The window is stored first, so dismiss() runs on the same window that the state now
                // holds.
                state.value = window
                state.value?.dismiss()
                Unit
            }
            // Hands the bottom navigation item's route, not the item itself, to the navigation
            // callback.
            3 -> {
                (secondArg as (BoleroDestination) -> Unit).invoke((firstArg as BoleroBottomNavigationItem).route)
            }
            4 -> {
                val values = firstArg as List<Float>
                val chartData = secondArg as List<BoleroBarChartEntry<*>>
                // Bounds are passed as smallest x, smallest y, largest x, largest y. The y bounds
                // take both the extra values and the chart points into account. For example,
                // values [2, 5] and points at x 0 and 3 with y values 1 and 8 give (0, 1, 3, 8).
                // Empty values fall back to the infinities, so the chart points alone decide. With
                // no chart points, each missing bound becomes 0.
                BoleroChartParams(
                    chartData.map { it.x }.minOrNull() ?: 0f,
                        minOf(
                            values.minOrNull() ?: Float.POSITIVE_INFINITY,
                            chartData.flatMap { it.y }.minOfOrNull { it.value } ?: 0f,
                        ),
                    chartData.map { it.x }.maxOrNull() ?: 0f,
                        maxOf(
                            values.maxOrNull() ?: Float.NEGATIVE_INFINITY,
                            chartData.flatMap { it.y }.maxOfOrNull { it.value } ?: 0f,
                        ),
                )
            }
            // Clears the held value before calling the optional three-argument callback with
            // nulls; a null callback means only the reset happens.
            5 -> {
                val state = firstArg as MutableState<Any?>
                state.value = null
                (secondArg as ((Any?, Any?, Any?) -> Unit)?)?.invoke(null, null, null)
                Unit
            }
            // Same pattern as case 5, but the optional callback takes two null arguments.
            6 -> {
                val state = firstArg as MutableState<Any?>
                state.value = null
                (secondArg as ((Any?, Any?) -> Unit)?)?.invoke(null, null)
                Unit
            }
            // The row is passed only when a callback is present; otherwise nothing happens.
            7 -> {
                val row = firstArg as PortfolioPositionsResponse.Row
                (secondArg as ((PortfolioPositionsResponse.Row) -> Unit)?)?.invoke(row)
                Unit
            }
            8 -> {
                (secondArg as (BoleroMessage) -> Unit).invoke(firstArg as BoleroMessage)
            }
            9 -> {
                val focusManager = secondArg as FocusManager
                val viewModel = firstArg as AuthenticationCardReaderViewModel
                // The view model shows the loading dialog and sends the activation itself.
                viewModel.deferredUiAction { focusManager.clearFocus(true) }
                Unit
            }
            // Focus is cleared first, so the keyboard is gone before the loading dialog appears.
            // The dialog shows a string resource, and the continue step runs after it is visible.
            10 -> {
                val focusManager = secondArg as FocusManager
                val viewModel = firstArg as AuthenticationDigipassViewModel
                focusManager.clearFocus(true)
                viewModel.controls.loadingController.showDialog(
                    viewModel.controls.resources.getString(2131821012),
                )
                viewModel.onContinue()
                Unit
            }
            // Same order as case 10, but the loading dialog has no message and the submit handler
            // runs last.
            11 -> {
                val focusManager = secondArg as FocusManager
                val viewModel = firstArg as AuthenticationItsmeViewModel
                focusManager.clearFocus(true)
                viewModel.controls.loadingController.showDialog()
                viewModel.onSubmitClicked()
                Unit
            }
            // The flag is set to true before the sheet is dismissed, so anything reacting to the
            // dismissal already sees the new value.
            12 -> {
                val sheet = secondArg as BoleroComposeSheet
                (firstArg as MutableState<Boolean>).value = true
                sheet.dismiss()
                Unit
            }
            13 -> {
                val viewModel = firstArg as PincodeLoginViewModel
                val controls = secondArg as ScreenControls
                // The screen is only left when no PIN error is pending; with an error the user
                // stays on the PIN screen.
                if (viewModel.pinError.value == null) {
                    controls.navController.popBackStack()
                }
                Unit
            }
            // The activity is passed along because the biometric prompt is started from it.
            14 -> {
                (secondArg as PincodeLoginViewModel).authenticateWithBiometrics(firstArg as AuthActivity)
                Unit
            }
            // The message controller is stored on the application before the auto-logout timers
            // start.
            15 -> {
                val mainActivity = secondArg as MainActivity
                val messageController = firstArg as BoleroMessageController
                val application = mainActivity.applicationContext as BoleroApp
                application.messageController = messageController
                mainActivity.autoLogoutManager.startTimers(mainActivity, mainActivity.autoLogoutNavigator)
                Unit
            }
            // The dialog is closed first, then the session is extended.
            16 -> {
                val dialog = secondArg as BoleroComposeDialog
                val mainActivity = firstArg as MainActivity
                dialog.dismiss()
                mainActivity.autoLogoutNavigator.extendUserSession()
                Unit
            }
            // Reloads corporate actions, passing the state's past flag and true.
            17 -> {
                (secondArg as CommunicationViewModel).loadCorporateActions(
                    (firstArg as CorporateActionState).past,
                    true,
                )
                Unit
            }
            // A detail without an id opens nothing.
            18 -> {
                val detail = secondArg as CorporateActionDetailResponse.GeneralMeeting.Detail
                val openComp = firstArg as (String) -> Unit
                detail.id?.let {
                    openComp(it)
                }
                Unit
            }
            19 -> {
                (secondArg as (CorporateActionDetailResponse.Data.Option) -> Unit)(
                    firstArg as CorporateActionDetailResponse.Data.Option,
                )
            }
            // Navigates to the route carried by the banner.
            20 -> {
                (secondArg as ScreenControls).navController.navigate((firstArg as IpoBanner).route)
                Unit
            }
            // Opens a sheet whose content is the contact topic picker bound to the view model.
            21 -> {
                (secondArg as ScreenControls).dialogController.showSheet(
                    content =
                        composableLambdaInstance(897082249, true, ContactTopicSheetContent((firstArg as ContactMessageViewModel))),
                )
                Unit
            }
            // Removes that upload from the view model's attachment list.
            22 -> {
                (secondArg as ContactMessageViewModel).attachments.remove((firstArg as UploadFile))
                Unit
            }
            // Opens the file's URI in an external viewer and grants it read access to that URI. If
            // no app can handle the intent, the exception is caught and nothing opens.
            23 -> {
                val context = secondArg as Context
                val file = firstArg as UploadFile
                try {
                    val intent =
                        Intent(Intent.ACTION_VIEW, file.uri).apply {
                            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                        }
                    context.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                }
            }
            // Opens a sheet built from the controls and the cash account view model. The true
            // argument is passed to showSheet as given.
            24 -> {
                val controls = secondArg as ScreenControls
                val viewModel = firstArg as CashAccountViewModel
                controls.dialogController.showSheet(
                    true,
                    content =
                        composableLambdaInstance(-1327816604, true, ScreenRouteContent(controls, viewModel, 3)),
                )
                Unit
            }
            // Copies the string to the clipboard as plain annotated text.
            25 -> {
                (secondArg as ClipboardManager).setText(AnnotatedString((firstArg as String)))
            }
            // Fetches with the current refresh flag, where null counts as no forced refresh. The
            // flag is then reset to false, so later runs do not force a refresh again.
            26 -> {
                val viewModel = secondArg as CashAccountTransferViewModel
                val refreshExternal = firstArg as MutableState<Boolean?>
                viewModel.fetchExternal(refreshExternal.value)
                refreshExternal.value = false
            }
            // The sheet is dismissed before the add-account callback runs, so whatever the
            // callback opens does not sit under the closing sheet.
            27 -> {
                val sheet = secondArg as BoleroComposeSheet
                val onAddAccountButtonClicked = firstArg as () -> Unit
                sheet.dismiss()
                onAddAccountButtonClicked.invoke()
            }
            // Like case 24, but the sheet is built from the portfolio view model and passes an
            // analytics screen for the watchlist sort sheet.
            28 -> {
                val controls = secondArg as ScreenControls
                val viewModel = firstArg as PortfolioViewModel
                controls.dialogController.showSheet(
                    true,
                    AnalyticsScreen.TrackWatchlistDetailSortScreen(),
                    content =
                        composableLambdaInstance(-1627257996, true, ScreenRouteContent(controls, viewModel, 4)),
                )
                Unit
            }
            else -> {
                (secondArg as PortfolioAssetAllocationResponse.Allocation).currency
                    ?: ((firstArg as NetworkDataState.Success<*>).data as PortfolioAssetAllocationResponse).currency
            }
        }
}

/** The refresh flag of the transfer screen's state; an unset flag asks for no forced refresh. */
private fun CashAccountTransferViewModel.fetchExternal(forceRefresh: Boolean?) = fetchExternal(forceRefresh == true)
