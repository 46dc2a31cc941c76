/*
 * Holds the notifications settings screen: a Compose state that starts as Loading, the last loaded
 * response, and the screen controls. load stores the controls and starts the account-driven
 * loader. onNotificationsLoaded is reached from both the load and save success handlers and turns
 * a NotificationsResponse state into three NotificationItem rows. saveChanges copies the last
 * loaded response with the current switch values and sends it through SaveRequest, whose
 * successful reply comes back through onNotificationsLoaded.
 */
package com.elrodor.bolero.ui.screen.main.settings.notifications

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.data.model.requests.normal.settings.notifications.NotificationsUpdateRequest
import com.elrodor.bolero.data.model.responses.settings.NotificationsResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.provider.data.AccountProvider
import com.elrodor.bolero.data.provider.data.ContactInfoProvider
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.transform
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.notifications.state.NotificationItem
import com.elrodor.bolero.ui.screen.main.settings.notifications.state.NotificationsUiState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class NotificationsViewModel(
    val serviceRequestHandler: ServiceRequestHandler,
    val accountProvider: AccountProvider,
    val contactInfoProvider: ContactInfoProvider,
) : ViewModel() {

    val state = mutableStateOf<NetworkDataState<NotificationsUiState>>(NetworkDataState.Loading)

    suspend fun onNotificationsLoaded(then: NetworkDataState<NotificationsResponse>) {
        var contactInfoEmail: String? = null
        state.value = then.transform { it.run transform@{
            // Kept as the base that saveChanges copies, so fields not shown on screen are sent
            // back unchanged.
            loadedResponse = this

            // Without an e-mail address in the response, wait for the contact info to load and use its e-mail
            if (emailAddress.isNullOrEmpty()) {
                // With no e-mail in the response, this refreshes the contact info and suspends
                // until its state is a Success, then prefers newValue over currentValue; until a
                // Success arrives, the load keeps waiting.
                contactInfoProvider.refresh(false)
                contactInfoEmail = contactInfoProvider.state.first { it is NetworkDataState.Success }
                    .asSuccess()
                    ?.data
                    ?.email
                    ?.let { it.newValue ?: it.currentValue }
            }

            controls.run {
                // The response e-mail is used first. The contact info e-mail is used only when the
                // response value is null or empty.
                val email = this@transform.emailAddress?.takeIf { it.isNotEmpty() } ?: contactInfoEmail
                // With no e-mail from either source, email is null, so both e-mail rows show this
                // message and are disabled; the SMS row is always enabled.
                val noEmailMessage = resources.getString(2131822500)

                // Switch values missing from the response start unchecked.
                NotificationsUiState(
                    emailAlerts = NotificationItem(
                        label = resources.getString(2131822503),
                        description = email ?: noEmailMessage,
                        icon = 2131230965,
                        initialChecked = emailAlerts ?: false,
                        enabled = email != null,
                    ),
                    emailTrade = NotificationItem(
                        label = resources.getString(2131822503),
                        description = email ?: noEmailMessage,
                        icon = 2131230965,
                        initialChecked = emailTrade ?: false,
                        enabled = email != null,
                    ),
                    smsTrade = NotificationItem(
                        label = resources.getString(2131822507),
                        description = resources.getString(2131822504),
                        icon = 2131230983,
                        initialChecked = smsTrade ?: false,
                        enabled = true,
                    ),
                )
            }
        }
        }
    }

    /**
     * Keeps the screen's controls for the load and save handlers, then loads the settings of the
     * current account (again whenever the account changes).
     */
    fun load(controls: ScreenControls) {
        // Set before the loader starts, because onNotificationsLoaded and SaveErrorHandler read
        // controls; reading it before load throws UninitializedPropertyAccessException.
        this.controls = controls
        viewModelScope.launch {
            NotificationsLoader(this@NotificationsViewModel)(this)
        }
    }

    /**
     * The running save; it is cancelled when a new save starts, so only the latest request keeps
     * going.
     */
    var saveJob: Job? = null
    var loadedResponse: NotificationsResponse? = null
    lateinit var controls: ScreenControls
    /**
     * Must be assigned before saveChanges, which sends it as clientAccountId.
     */
    lateinit var userId: String
    fun saveChanges() {
        // Nothing is sent until the screen state is a Success and a response has been loaded;
        // either check failing returns silently.
        val screenState = state.value.asSuccess()?.data ?: return
        val originResponse = loadedResponse ?: return

        saveJob?.cancel()

        val scope = viewModelScope
        val newRequest = NotificationsUpdateRequest(
            clientAccountId = userId,
            notifications = originResponse.copy(
                emailAlerts = screenState.emailAlerts.isChecked,
                emailTrade = screenState.emailTrade.isChecked,
                smsAlerts = false, // SMS alerts are always switched off
                smsTrade = screenState.smsTrade.isChecked,
            ),
        )
        // The same handler is installed in the launch context and passed to SaveRequest, which
        // calls it directly for the exceptions it catches.
        val exceptionHandler = SaveExceptionHandler(scope, this)
        saveJob = scope.launch(exceptionHandler) {
            SaveRequest(
                handler = serviceRequestHandler,
                request = newRequest,
                exceptionHandler = exceptionHandler,
                scope = scope,
                viewModel = this@NotificationsViewModel,
            ).invoke()
        }
    }
}
