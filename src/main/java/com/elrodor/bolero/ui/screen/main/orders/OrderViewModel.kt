/*
 * Drives the multi-step order form screen: it holds the Compose state the screen reads and moves
 * the form between its First, Second, Overview, Warning and Error steps. The state covers the form
 * builder, the network states, the estimation and the current field error. Forward moves go
 * through submit, which may insert a Warning step, and then advanceStep, which changes step,
 * requests the overview, or opens signing with the overview's registration id; goBack walks the
 * same steps in reverse. Estimation and overview requests run in the view model's scope, and each
 * new request cancels the previous job of its kind. Estimation errors become either an error
 * attached to one form field or a message with an optional contact-support action.
 */
package com.elrodor.bolero.ui.screen.main.orders

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withAnnotation
import androidx.compose.ui.text.withStyle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.responses.orders.form.OrderValidity
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.BoleroErrorCode
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.findByName
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.local.orders.OrderFormField
import com.elrodor.bolero.data.model.local.orders.OrderFormStep
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.local.sign.AuthorizationType
import com.elrodor.bolero.data.model.local.sign.SignResult
import com.elrodor.bolero.data.model.local.support.SupportTag
import com.elrodor.bolero.data.model.responses.currency.CurrencyValue
import com.elrodor.bolero.data.model.responses.orders.OrderDetails
import com.elrodor.bolero.data.model.responses.orders.OrderResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsEventParameters
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.PortfolioProvider
import com.elrodor.bolero.data.state.BoleroMessageAction
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.component.common.text.AnnotationType
import com.elrodor.bolero.ui.navigation.navigator.SignNavigator
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.orders.state.EstimationUiState
import com.elrodor.bolero.ui.theme.BoleroTheme
import kotlin.time.Duration
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class OrderViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val portfolioProvider: PortfolioProvider,
) : ViewModel() {
    /**
     * Starts true; goBack sets it false, and submit sets it true again before a possible Warning
     * step.
     */
    val showWarningDialog = mutableStateOf(true)
    /**
     * Starts at -1; nothing in this class changes it.
     */
    var selectedIndex = -1
    var formJob: Job? = null
    var submitJob: Job? = null
    var placeJob: Job? = null
    /**
     * fetchEstimation cancels this job before launching a new one, so that method leaves at most
     * one estimation job running.
     */
    private var estimationJob: Job? = null
    /**
     * fetchOrderOverview cancels this job before launching a new one, in the same way as
     * estimationJob.
     */
    private var overviewJob: Job? = null
    private var refreshJob: Job? = null
    var isInitial = true
    var message: String? = null
    var label: String? = null
    /**
     * Must be assigned before goBack, navigateBack, getFieldError, showCancelDialog or
     * handleEstimationError run, since each reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var controls: ScreenControls
    lateinit var signNavigator: SignNavigator
    /**
     * Read by iwNotation, and used by navigateBack as the back-stack entry to pop.
     */
    lateinit var destination: MainDestination.OrderForm

    /**
     * A stored lambda that runs goBack, so a back handler gets the step-aware behaviour rather
     * than a plain pop of the screen.
     */
    val onBack: () -> Unit = { goBack() }

    /** The instrument of the order form, from its destination. */
    val iwNotation: String
        get() = destination.iwNotation

    /** The order being modified, or null for a new order; set by the screen. */
    var pendingOrderId: String? = null

    /** Whether the SQM (suitability) check box was ticked, and the code sent with it. */
    var sqmChecked: Boolean = false
    var sqmCode: Int? = null

    /**
     * Null until a form is loaded; every derived state below falls back to a fixed default while
     * it is null.
     */
    val formBuilder: MutableState<OrderFormBuilder?> = mutableStateOf(null)

    /**
     * True only when a builder exists and getFields() returns a non-empty collection; a null
     * builder or null fields give false.
     */
    val canSubmitState: State<Boolean> =
        derivedStateOf { formBuilder.value?.getFields().isNullOrEmpty() == false }

    /**
     * False while no builder is loaded.
     */
    val canContinueState: State<Boolean> = derivedStateOf { formBuilder.value?.canContinue() ?: false }

    /**
     * Both this and portfolioState start as Loading; portfolioState changes here only through
     * setPortfolioState.
     */
    val accountState: MutableState<NetworkDataState<*>> =
        mutableStateOf(NetworkDataState.Loading)

    val portfolioState: MutableState<NetworkDataState<*>> =
        mutableStateOf(NetworkDataState.Loading)

    /**
     * Null means no overview is held. goBack resets it to null when leaving the Overview step, and
     * goBack does nothing while it is Loading.
     */
    val overviewState: MutableState<NetworkDataState<OrderResponse?>?> = mutableStateOf(null)
    val estimationState: MutableState<NetworkDataState<*>?> = mutableStateOf(null)

    val lastError = mutableStateOf<BoleroServiceError?>(null)

    /**
     * handleEstimationError replaces it as a whole; getTotalOrderEstimate and getAssetQuoteName
     * read its netClient.
     */
    val estimationUiState = mutableStateOf(EstimationUiState())

    /**
     * Starts as Success(null) rather than Loading, so isBusyState stays false until an order
     * request sets Loading.
     */
    val orderResponseState = mutableStateOf<NetworkDataState<*>>(NetworkDataState.Success(null))

    /**
     * Holds at most one field error at a time, as the field it belongs to and the service error;
     * getFieldError shows it only under that field.
     */
    private val fieldError = mutableStateOf<Pair<OrderFormField, BoleroServiceError>?>(null)

    /**
     * Defaults to true when no builder is loaded, whereas canContinueState defaults to false.
     */
    val canEdit: State<Boolean> = derivedStateOf { formBuilder.value?.canEditForm() ?: true }

    val isBusyState = derivedStateOf {
        orderResponseState.value is NetworkDataState.Loading
    }

    /**
     * False without a builder. When true, advancing from First goes straight to the overview, and
     * going back from Overview returns to First.
     */
    val skipSecondStep = derivedStateOf {
        formBuilder.value?.canSkipFormStep(OrderFormStep.Second) ?: false
    }

    // Appends a " contact support" link that routes to the support screen for the given tag
    @OptIn(ExperimentalTextApi::class)
    @Composable
    internal fun appendSupportLink(builder: AnnotatedString.Builder, tag: SupportTag) {
        // The leading space separates the link from the message text it is appended after.
        val link = buildAnnotatedString {
            append(" ")
            withStyle(
                SpanStyle(
                    color = BoleroTheme.colors.link,
                    textDecoration = TextDecoration.Underline,
                ),
            ) {
                // Tags the span with the ROUTE annotation tag, whose value is the route string of
                // the Support destination for tag.name.
                withAnnotation(
                    tag = AnnotationType.ROUTE.tag,
                    annotation = MainDestination
                        .Support(tag.name)
                        .routeString,
                ) {
                    append(controls.resources.getString(R.string.contact_support_text))
                }
            }
        }
        builder.append(link)
    }

    fun fetchEstimation(estimateDuration: Duration?) {
        // Returns before cancelling, so with no form loaded any running estimation job keeps
        // going.
        val orderForm = getFormBuilder() ?: return
        estimationJob?.cancel()
        estimationJob = viewModelScope.launch {
            collectEstimations(this, estimateDuration, orderForm)
        }
    }

    /**
     * Selects [validity] on [builder] and estimates the order again with it, as choosing a
     * validity on the form's second step does.
     */
    fun updateValidity(builder: OrderFormBuilder, validity: OrderValidity) {
        // The value is set before fetchEstimation runs, which works on the current formBuilder
        // rather than on this builder argument.
        builder.validity.value = validity
        fetchEstimation(null)
    }

    fun fetchOrderOverview() {
        // With no form loaded this returns without cancelling a running overview request.
        val form = getFormBuilder() ?: return
        overviewJob?.cancel()
        overviewJob = viewModelScope.launch {
            collectOrderOverview(form, this@OrderViewModel)
        }
    }

    fun navigateBack() {
        // inclusive = true pops the order form destination itself along with every entry above it.
        controls.navController.popBackStack(destination, inclusive = true)
    }

    @Composable
    fun getFieldError(orderFormField: OrderFormField): DalveZaValidation.Error? {
        // Returns null when no error is stored or when the stored error belongs to another field.
        val (field, error) = fieldError.value ?: return null
        if (orderFormField != field) return null
        val builder = AnnotatedString.Builder()
        // The visible text is the trimmed description produced by toBoleroMessage.
        builder.append(error.toBoleroMessage(resources = controls.resources).description.toString().trim())
        // A support link is added only when the code resolves to a BoleroErrorCode that has a
        // supportTag, which holds only for names starting with MSH or MSI.
        val tag = error.errorCode?.findByName()?.supportTag
        if (tag != null) {
            appendSupportLink(builder, tag)
        }
        return DalveZaValidation.Error(builder.toAnnotatedString())
    }

    fun getFormBuilder(): OrderFormBuilder? = formBuilder.value

    fun getOverviewState(): NetworkDataState<OrderResponse?>? {
        return overviewState.value
    }

    /**
     * Example: from Warning(Second) the step is set back to Second, and the recursive call then
     * fetches the overview; from Warning(null) nothing happens.
     */
    fun advanceStep() {
        val orderForm = getFormBuilder() ?: return
        when (orderForm.getStep()) {
            is OrderFormStep.First -> {
                // Marking the form modified here means a later goBack on First asks for
                // confirmation before leaving.
                orderForm.modified = true
                if (getSkipSecondStep()) {
                    fetchOrderOverview()
                } else {
                    orderForm.setStep(OrderFormStep.Second)
                }
            }

            is OrderFormStep.Overview -> {
                // Signing needs a successful overview with data; while the overview is loading,
                // failed or null, this does nothing.
                val result = getOverviewState()?.asSuccess()?.data ?: return
                signNavigator.navigateToSign(
                    -1,
                    result.registrationId,
                    AuthorizationType.ORDER,
                )
            }

            is OrderFormStep.Second -> {
                fetchOrderOverview()
            }

            is OrderFormStep.Warning -> {
                // A Warning with no step to return to stops here without moving.
                val current = (orderForm.getStep() as OrderFormStep.Warning).currentStep ?: return
                orderForm.setStep(current)
                // Recursing advances from the restored step, so confirming a warning raised on
                // Second fetches the overview.
                advanceStep()
            }

            is OrderFormStep.Error -> Unit
        }
    }

    fun onSignResult(result: SignResult) {
        OrderViewModelHandler(this, 0)(result)
    }

    /**
     * A modified order is confirmed as validated, a new one as sent.
     */
    fun validationCallback(): Boolean = pendingOrderId != null

    /** Streams the instrument summary shown above the form, for the current account. */
    suspend fun fetchSummary(iwNotation: String) = coroutineScope {
        FetchSummaryAction(this@OrderViewModel, iwNotation)(this)
    }

    /** Requests the MiFID check of the order shown on the overview, for the current account. */
    suspend fun fetchMifid(orderDetails: OrderDetails) = coroutineScope {
        collectMifid(this, orderDetails)
    }

    /** Loads the order form for the current account; orderId is set when modifying an order. */
    suspend fun fetchOrderForm(iwNotation: String, orderId: String?, targetOperation: TransactionType?) = coroutineScope {
        FetchOrderFormBlock(this@OrderViewModel, iwNotation, orderId, targetOperation).run(this)
    }

    /** The estimated total of the order, as the last estimation gave it. */
    fun getTotalOrderEstimate(): Number = estimationUiState.value.netClient.value

    /** The currency of the estimated total. */
    fun getAssetQuoteName(): String = estimationUiState.value.netClient.currency

    /** The confirm button of the estimation bar submits the form. */
    fun confirmOrder() {
        submit()
    }

    /**
     * The user confirmed the non-blocking warnings: the order continues from the step they
     * interrupted.
     */
    fun onWarningsConfirmed() {
        advanceStep()
    }

    fun getSkipSecondStep(): Boolean {
        return skipSecondStep.value
    }

    fun getCanEdit(): Boolean {
        return canEdit.value
    }

    fun goBack() {
        // Back is ignored while an overview request is loading.
        if (getOverviewState() is NetworkDataState.Loading) return
        val orderForm = getFormBuilder()
        if (orderForm == null) {
            navigateBack()
            return
        }
        // The warning dialog is hidden before any step change or navigation below.
        showWarningDialog.value = false
        when (orderForm.getStep()) {
            is OrderFormStep.Error -> {
                navigateBack()
            }

            is OrderFormStep.First -> {
                showCancelDialog(isModified = orderForm.modified)
            }

            is OrderFormStep.Overview -> {
                // Returns to whichever step led to the overview, and clears the overview so the
                // next advance requests it again.
                if (getSkipSecondStep()) {
                    orderForm.setStep(OrderFormStep.First)
                } else {
                    orderForm.setStep(OrderFormStep.Second)
                }
                overviewState.value = null
            }

            is OrderFormStep.Second -> orderForm.setStep(OrderFormStep.First)
            is OrderFormStep.Warning -> {
                // A Warning with no previous step has nothing to return to, so back leaves the
                // form.
                val current = (orderForm.getStep() as OrderFormStep.Warning).currentStep
                if (current == null) {
                    navigateBack()
                } else {
                    orderForm.setStep(current)
                }
            }
        }
    }

    fun showCancelDialog(isModified: Boolean) {
        // Only a modified form asks for confirmation, through OrdersDialogContent bound to this
        // view model; an untouched form is left at once.
        if (isModified) {
            controls.dialogController.showDialog(
                content = { dialog -> OrdersDialogContent(this@OrderViewModel).invoke(this, dialog, currentComposer, 0) },
            )
        } else {
            navigateBack()
        }
    }

    fun submit() {
        val form = getFormBuilder() ?: return
        // Re-enabled on each submit, since goBack may have hidden it.
        showWarningDialog.value = true
        // When validateForm returns true, the current step is wrapped in a Warning so it can be
        // resumed later; otherwise the form advances directly. Example: submitting on Second with
        // validateForm true shows Warning(Second), and onWarningsConfirmed then fetches the
        // overview.
        if (form.validateForm()) {
            form.setStep(OrderFormStep.Warning(form.getStep()))
        } else {
            advanceStep()
        }
    }

    internal fun handleEstimationError(
        orderForm: OrderFormBuilder,
        error: BoleroServiceError,
    ) {
        val validFor = orderForm.getValidityText()
        // Any estimation error resets the estimation to a zero fee, no longer loading. The
        // validity text is kept, or empty when it is null.
        estimationUiState.value = EstimationUiState(
            netClient = CurrencyValue(validFor ?: ""),
            totalFeesPct = 0.0,
            isLoading = false,
        )
        val code = error.errorCode?.findByName()
        // findByName gives null for a missing or unknown code, and null falls to the else branch,
        // which shows a message with no support action.
        when (code) {
            // Map feedback errors to the field they belong to
            BoleroErrorCode.MSI4955,
            BoleroErrorCode.MSH9209,
            BoleroErrorCode.MSH9210,
            BoleroErrorCode.MSH9220,
            BoleroErrorCode.MSH9196,
            BoleroErrorCode.MSH9198,
            ->
                setFieldError(Pair(OrderFormField.ORDER_QUANTITY_OR_AMOUNT, error))

            // These codes are shown under the operation code field instead of as a message.
            BoleroErrorCode.MSH9191,
            BoleroErrorCode.MSH9192,
            BoleroErrorCode.MSH7811,
            BoleroErrorCode.MSH9193,
            ->
                setFieldError(
                    Pair(OrderFormField.OPERATION_CODE, error),
                )

            BoleroErrorCode.MSH9205 -> setFieldError(
                Pair(OrderFormField.LIMIT_PRICE, error),
            )

            BoleroErrorCode.MSH9206 -> setFieldError(
                Pair(OrderFormField.TRIGGER_PRICE, error),
            )

            else -> {
                // Unmapped codes clear any earlier field error and are shown as a message instead.
                setFieldError(null)
                with(controls) {
                    // The action opens support by the code's name when the code has a link, and
                    // otherwise by its supportTag. Because link is null for every code and
                    // supportTag exists only for MSH or MSI names, those codes get an ORDER_STEP_1
                    // support action and all other codes get none.
                    val action = when {
                        code == null -> null
                        code.link != null -> BoleroMessageAction(
                            resources.getString(R.string.contact_support_text),
                        ) {
                            controls.navController.navigate(MainDestination.Support(code.name))
                        }

                        else -> code.supportTag?.let { tag ->
                            BoleroMessageAction(
                                resources.getString(R.string.contact_support_text),
                            ) {
                                controls.navController.navigate(MainDestination.Support(tag.name))
                            }
                        }
                    }
                    val message = error.toBoleroMessage(
                        resources = resources,
                        action = action,
                    )
                    messageController.show(message)
                }
            }
        }
    }

    fun reportOrderError(errorOrderItem: String) {
        // Sends one order_error analytics event whose single parameter, error_order_item, carries
        // the given text.
        controls.analyticsProvider.trackEvent(
            AnalyticsEvent.OrderErrorEvent(
                eventName = "order_error",
                parameters = listOf(
                    AnalyticsEventParameters.EventParameters.Parameter(
                        "error_order_item",
                        errorOrderItem,
                    ),
                ),
            ),
        )
    }

    fun setOverviewState(networkDataState: NetworkDataState<OrderResponse?>?) {
        overviewState.value = networkDataState
    }

    fun setEstimationState(networkDataState: NetworkDataState<*>?) {
        estimationState.value = networkDataState
    }

    fun setPortfolioState(networkDataState: NetworkDataState<*>) {
        portfolioState.value = networkDataState
    }

    fun setOrderResponse(orderResponse: NetworkDataState<*>) {
        orderResponseState.value = orderResponse
    }

    /**
     * Passing null clears the field error, and a new pair replaces the old one.
     */
    fun setFieldError(value: Pair<OrderFormField, BoleroServiceError>?) {
        this.fieldError.value = value
    }

    companion object
}

/**
 * The support page an order error points at: the order-form codes (MSH/MSI) lead to the support
 * of the order's first step; other codes have none.
 */
internal val BoleroErrorCode.supportTag: SupportTag?
    get() = if (name.startsWith("MSH") || name.startsWith("MSI")) SupportTag.ORDER_STEP_1 else null

/**
 * A support entry of the code's own, opened by the code's name. None of the known codes has one,
 * so their support goes through [supportTag].
 */
internal val BoleroErrorCode.link: String?
    get() = null
