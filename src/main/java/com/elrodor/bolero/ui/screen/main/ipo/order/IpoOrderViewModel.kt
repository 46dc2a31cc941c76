package com.elrodor.bolero.ui.screen.main.ipo.order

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
        controls.dialogController.showDialog {
            IpoOrderDialog(orderScreenViewModel = this@IpoOrderViewModel)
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
                val isin = state.ipo.isin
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
