package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.requests.normal.corpactions.CorporateActionRecalculateRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionRecalculateResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.processWithDefaults
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.util.namelookup.TranslationNameLookup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.currentCoroutineContext
import timber.log.Timber

/** The client account number of an account row (its row id). */
internal val AccountsResponse.Row.accountNum: String
    get() = rowId

/** The translation of a message key, or the key itself when there is none. */
internal fun TranslationNameLookup.resolveName(name: String): String = lookup(name)

/** Runs block while the screen's loading dialog is shown. */
internal suspend fun ScreenControls.doLoad(block: suspend () -> Unit) {
    loadingController.showDialog(null, true)
    try {
        block()
    } finally {
        loadingController.dismissDialog()
    }
}

/**
 * Sends the options of detailModel whose ids are in selectedOptions to PUT {acct}/custody/recalculate
 * and answers the outcome. A chosen quantity falls back to the positions held when none was chosen.
 * Failures that are not service answers go to exceptionHandler, which reports them, and then Loading
 * is answered; session-expired or maintenance errors go to the shared error handler likewise.
 */
internal suspend fun ServiceRequestHandler.doRecalculate(
    detailModel: CorporateActionDetailResponse,
    accountNum: String,
    selectedOptions: List<String>,
    exceptionHandler: CoroutineExceptionHandler,
): NetworkDataState<CorporateActionRecalculateResponse> {
    val data = detailModel.data
    val items = data?.options.orEmpty()
        .filter { it.optionId.orEmpty() in selectedOptions }
        .map { option ->
            CorporateActionRecalculateRequest.Item(
                optionNr = option.optionNr,
                optionId = option.optionId,
                marketDefault = option.marketDefault,
                optionQuantityChosen = option.optionQuantityChosen ?: data?.secuPositions,
                optionPriceChosen = option.optionPriceChosen,
                deadLineDateTime = option.deadLineDateTime,
                enabled = option.enabled,
                checked = option.checked,
                standingInstruction = option.standingInstruction,
            )
        }
    // The position count is only sent when no right positions are known.
    val body = CorporateActionRecalculateRequest.Body(
        secuPositions = if (data?.rightPositions == null) data?.secuPositions else null,
        rightPositions = data?.rightPositions,
        partialElectionFlag = data?.partialElectionFlag,
        partialElectionMultiples = data?.partialElectionMultiples,
        secuNotationTypeQuantity = data?.secuNotationTypeQuantity,
        secuCurrency = data?.secuCurrency,
        corporateActionOptionList = items,
    )
    val request = CorporateActionRecalculateRequest(accountNum, body)
    try {
        val response = normalDispatcher.request(request)
        val text = response.body!!.string()
        val error = if (response.isSuccessful) {
            try {
                return NetworkDataState.Success(json.decodeFromString(CorporateActionRecalculateResponse.serializer(), text.ifEmpty { "{}" }))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure success", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize success to CorporateActionRecalculateResponse")
                BoleroServiceError(status = response.code)
            }
        } else {
            try {
                json.decodeFromString(BoleroServiceError.serializer(), text).apply { if (status == null) status = response.code }
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "\uD83D\uDCA3 Failed to deserialize error to BoleroServiceError")
                BoleroServiceError(status = response.code)
            }
        }
        val globalErrorHandler = errorHandler
        if (globalErrorHandler != null && error.isSessionExpiredOrMaintenance()) {
            globalErrorHandler(error)
            return NetworkDataState.Loading
        }
        return NetworkDataState.Error(error)
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        Timber.d(e, "\uD83D\uDCA3 This endpoint is most likely non-existent. Please double check the endpoint.")
        exceptionHandler.handleException(currentCoroutineContext(), e)
        return NetworkDataState.Loading
    }
}

/**
 * Shows an error's message, or takes a recalculation into the detail: its messages are shown,
 * the dirty flag and each option's quantity, amount, costs and taxes are copied, and the options
 * are reloaded.
 */
internal suspend fun CorporateActionDetailViewModel.applyRecalculation(
    response: CorporateActionDetailResponse,
    state: NetworkDataState<CorporateActionRecalculateResponse>,
) {
    processWithDefaults(
        state = state,
        onError = { controls.messageController.show(it.toBoleroMessage(controls.resources)) },
        onSuccess = { recalculateResponse ->
            recalculateResponse.messages?.forEach { messageEntry ->
                controls.messageController.show(
                    BoleroMessage.Error(description = TranslationNameLookup(controls.resources, "corpactions", false).resolveName(messageEntry.key))
                )
            }
            response.data?.isDirty = recalculateResponse.isDirty
            isDirty = response.data?.isDirty ?: false
            recalculateResponse.items.forEach { recalculateOption ->
                val option = response.data?.options?.firstOrNull { it.optionId == recalculateOption.optionId } ?: return@forEach
                option.quantity = recalculateOption.quantity
                option.amount = recalculateOption.amount
                option.costs = recalculateOption.costs
                option.taxes = recalculateOption.taxes
            }
            reloadOptions()
        },
    )
}
