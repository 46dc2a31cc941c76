/*
 * Acts as a flow collector that sends the contact form once for every account row emitted to it,
 * joining the typed message with device details for that account. The request runs in the view
 * model's scope and reports its loading, error and success states back through the view model.
 */
package com.elrodor.bolero.ui.screen.main.contact

import android.content.Context

import androidx.lifecycle.viewModelScope

import com.elrodor.bolero.data.model.requests.normal.help.contact.ContactFormRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.util.MailUtil

import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.network.request.networkRequest
import com.elrodor.bolero.data.state.process
import kotlinx.coroutines.flow.FlowCollector

class ContactFormSubmitter(
    private val viewModel: ContactMessageViewModel,
    private val context: Context,
    private val ownerName: String?,
    private val onSent: (() -> Unit)?
) : FlowCollector<AccountsResponse.Row> {
    override suspend fun emit(value: AccountsResponse.Row) {
        submitAccount(value)
    }

    private suspend fun submitAccount(account: AccountsResponse.Row) {
        val deviceUser = viewModel.accountProvider.getCurrentDeviceUser()
        val deviceInfo = MailUtil.buildDeviceInfo(context, account.rowId, deviceUser?.userName)
        // With message "Hi" and device info "X", the body becomes "Hi(X)" followed by a newline.
        val body =
            "${viewModel.messageField.value.text}($deviceInfo)\n"
        viewModel.apply {
            // If no topic is selected, the topic is sent as the text "null". A null error is
            // replaced with a default BoleroServiceError.
            viewModel.serviceRequestHandler.networkRequest(
                viewModelScope,
                ContactFormRequest(
                    clientAccountId = account.rowId,
                    fileUuid = ownerName,
                    message = body,
                    topic = viewModel.selectedTopic.value?.id.toString()
                )
            ) { state ->
                state.process(
                    onLoading = { showSubmitLoading() },
                    onError = { showSubmitError(it ?: BoleroServiceError()) },
                    onSuccess = { showSubmitSuccess(onSent) },
                )
            }
        }
    }
}
