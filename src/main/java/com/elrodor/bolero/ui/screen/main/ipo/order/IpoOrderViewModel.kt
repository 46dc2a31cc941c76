package com.elrodor.bolero.ui.screen.main.ipo.order

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.local.ipo.IpoOrderFormStep
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.IpoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.home.HomeTab
import com.elrodor.bolero.util.ext.navigateSafely
import com.elrodor.bolero.data.model.responses.orders.OrderDetails

class IpoOrderViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val ipoProvider: IpoProvider,
) : ViewModel() {
    /**
     * Recomputed from uiState, so it holds a builder only while uiState is a success carrying an
     * IpoOrderUiState, and null while loading or after failure.
     */
    val builderState = derivedStateOf { formBuilder }
    @JvmField
    val uiState = mutableStateOf<NetworkDataState<*>>(NetworkDataState.Loading)
    val orderState = mutableStateOf<NetworkDataState<*>?>(null)
    val mifidState = mutableStateOf<NetworkDataState<*>?>(null)
    val pendingState = mutableStateOf<NetworkDataState<*>?>(null)

    lateinit var controls: ScreenControls
    lateinit var signNavigator: SignNavigator
    var job: Job? = null
    var orderJob: Job? = null
    var mifidJob: Job? = null
    var isin: String? = null

    /**
     * Read fresh on every access rather than cached, so it always follows the current uiState.
     */
    val formBuilder: IpoOrderFormBuilder?
        get() = (uiState.value.asSuccess()?.data as IpoOrderUiState?)?.form

    fun showExitDialog() {
        controls.dialogController.showDialog { dialog ->
            IpoOrderDialog(this@IpoOrderViewModel).invoke(this, dialog, currentComposer, 0)
        }
    }

    fun onBackPressed() {
        val builder = formBuilder
        // Only the overview step steps back inside the form; any other step, or no form yet, asks
        // before leaving.
        if (builder != null && builder.step == IpoOrderFormStep.OVERVIEW) {
            // Go back from the overview to the first step of the form
            builder.step = IpoOrderFormStep.FIRST
            controls.navController.navigateUp()
            // With the order state cleared, a later overview press returns early until a new order
            // is built.
            orderState.value = null
        } else {
            showExitDialog()
        }
    }

    fun buildOrder() {
        val form = formBuilder ?: return
        val state =
            uiState.value.asSuccess()?.data as IpoOrderUiState? ?: return

        when (form.step) {
            IpoOrderFormStep.FIRST -> {
                // Cancelling first keeps only the latest build request running when the user taps
                // repeatedly.
                orderJob?.cancel()
                orderJob = viewModelScope.launch {
                    collectBuildOrder(
                        this,
                        state.form,
                        isin
                    )
                }
            }
            IpoOrderFormStep.OVERVIEW -> {
                // Signing needs a successful order response; a missing or failed order state
                // leaves the user on the overview.
                val orderSuccess = (orderState.value ?: return).asSuccess()?.data
                        as OrderResponse? ?: return
                // Navigate to the sign screen
                signNavigator.navigateToSign(
                    requestCode = -1,
                    registrationId = orderSuccess.registrationId,
                    authorizationType = AuthorizationType.ORDER
                )
            }
        }
    }
}

/**
 * The MiFID proposal state of the IPO order, as the request and its handlers read and write it.
 */
internal var IpoOrderViewModel.mifidProposalResource: NetworkDataState<*>?
    get() = mifidState.value
    set(value) {
        mifidState.value = value
    }

internal fun IpoOrderViewModel.updateMifidState(state: NetworkDataState<*>?) {
    mifidProposalResource = state
}

/**
 * The error callback of a MiFID request: the error is shown as a message.
 */
internal fun mifidBlock(viewModel: IpoOrderViewModel): suspend (BoleroServiceError) -> Unit =
    { error -> viewModel.showMifidError(error) }

/**
 * A MiFID request that failed without a service error.
 */
internal suspend fun mifidRequestFailure(viewModel: IpoOrderViewModel) = viewModel.processMifidError()

/**
 * The state of the order built from the form, as the build request publishes it.
 */
internal var IpoOrderViewModel.buildOrderResource: NetworkDataState<*>?
    get() = orderState.value
    set(value) {
        orderState.value = value
    }

internal suspend fun IpoOrderViewModel.processBuildOrderError(error: BoleroServiceError?) =
    BuildOrderErrorHandler(this)(error)

/**
 * A built order moves the form to its overview and starts the MiFID check for it.
 */
internal suspend fun IpoOrderViewModel.fetchConfigForMifidIfNeeded(
    form: IpoOrderFormBuilder,
    orderResponse: OrderResponse,
    orderDetailsSource: OrderDetails,
) = BuildOrderOverviewHandler(orderDetailsSource, form, this)(orderResponse)

/**
 * A signed subscription leaves the form for the order book and confirms that the order was sent.
 * Any other sign result leaves the form as it is.
 */
internal fun IpoOrderViewModel.handleSignResult(result: SignResult) {
    if (result is SignResult.Ok) {
        controls.navController.navigateSafely(
            destination = MainDestination.Home(startPath = HomeTab.ORDERS.path),
        )
        controls.messageController.show(
            BoleroMessage.Success(
                controls.resources.getString(R.string.order_sent_message),
                controls.resources.getString(R.string.order_sent_title),
            ),
        )
    }
}
