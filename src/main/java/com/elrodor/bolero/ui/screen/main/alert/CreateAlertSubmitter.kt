package com.elrodor.bolero.ui.screen.main.alert

import com.elrodor.bolero.data.model.local.alert.AlertChannel
import com.elrodor.bolero.data.model.requests.normal.alerts.CreateAlertRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.util.format.AmountFormatter
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector

class CreateAlertSubmitter(
    private val scope: CoroutineScope,
    private val viewModel: CreateAlertViewModel,
) : FlowCollector<AccountsResponse.Row> {
    override suspend fun emit(value: AccountsResponse.Row) {
        val rowId = value.rowId
        val priceType = viewModel.iwNotation
        val operation = viewModel.getSelectedOperation()
        val fallbackOperation = viewModel.getFallbackOperation()
        // An amount that cannot be parsed is sent as zero
        val amount = (AmountFormatter.parseAmount(viewModel.amount.value.text) ?: 0).toDouble()
        val email = viewModel.emailEnabled.value
        val push = viewModel.pushEnabled.value
        val request = CreateAlertRequest(
            rowId,
            CreateAlertRequest.Body(
                operand = operation?.uri,
                operator = fallbackOperation?.uri,
                triggerValue = amount,
                channels = buildList {
                    if (email)
                        add(AlertChannel.EMAIL.value)
                    if (push)
                        add(AlertChannel.PUSH_NOTIFICATIONS.value)
                },
                iwNotations = listOf(priceType),
            ),
        )
        val networkRequestExceptionHandler = NetworkRequestExceptionHandler(
            CoroutineExceptionHandler,
            scope = scope,
            viewModel = viewModel,
        )
        scope.launch(networkRequestExceptionHandler) {
            CreateAlertSaveRequest(
                handler = viewModel.serviceRequestHandler,
                request = request,
                exceptionHandler = networkRequestExceptionHandler,
                scope = scope,
                viewModel = viewModel,
            ).execute()
        }
    }
}
