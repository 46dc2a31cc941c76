/*
 * Runs one contact-info request and writes each resulting state to the provider's mutableState. It
 * publishes Loading first, then one Success or Error, and each state is mapped so that isPsnMaster
 * matches the account. A successful body is decoded as SettingsContactInfoResponse and a failed
 * one as BoleroServiceError. If decoding fails, an error holding only the HTTP status is built
 * instead. Session-expired or maintenance errors go to the handler's errorHandler, when one is
 * set, and are not published; request-level exceptions go to the coroutine exception handler.
 */
package com.elrodor.bolero.data.provider.data

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.model.responses.settings.SettingsContactInfoResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber
import java.util.concurrent.CancellationException

/**
 * Fetches contact info for one account and publishes every emitted outcome on mutableState,
 * always mapped through transformForAccount for that account.
 */
internal suspend fun networkRequestContactInfo(
    serviceRequestHandler: ServiceRequestHandler,
    normalServiceRequest: NormalServiceRequest<*>,
    coroutineExceptionHandler: CoroutineExceptionHandler,
    coroutineScope: CoroutineScope,
    contactInfoProvider: ContactInfoProvider,
    account: AccountsResponse.Row,
) {
    // Loading is published before the request starts; the cast only fixes the type parameter so
    // that transform can apply the account mapping.
    contactInfoProvider.mutableState.value =
        (NetworkDataState.Loading as NetworkDataState<SettingsContactInfoResponse>).transform(transformForAccount(account, contactInfoProvider))
    try {
        // Any exception thrown here skips the status branches below and reaches the outer catches.
        val response = serviceRequestHandler.normalDispatcher.request(normalServiceRequest)
        val json = serviceRequestHandler.json
        // A missing body makes the !! throw, which lands in the outer generic catch, so nothing
        // after Loading is published.
        val body = response.body!!.string()

        if (response.isSuccessful) {
            if (body.isEmpty()) {
                // An empty body is decoded as "{}", so the serializer's defaults fill the
                // response; if the type has required fields this throws MissingFieldException,
                // which only the outer catch handles.
                contactInfoProvider.mutableState.value = NetworkDataState.Success(json.decodeFromString(SettingsContactInfoResponse.serializer(), "{}")).transform(transformForAccount(account, contactInfoProvider))
            } else {
                try {
                    val success =
                        json.decodeFromString(SettingsContactInfoResponse.serializer(), body)
                    contactInfoProvider.mutableState.value = NetworkDataState.Success(success).transform(transformForAccount(account, contactInfoProvider))
                } catch (e: CancellationException) {
                    // Cancelled: nothing is emitted or reported.
                } catch (e: Exception) {
                    Dynatrace.reportError("Deserialization failure success", e)
                    Timber.d(e, "💣 Failed to deserialize success to SettingsContactInfoResponse")
                    // Fallback error carrying the HTTP status when the body cannot be decoded.
                    val exception = BoleroServiceError(status = response.code)
                    // Returning here skips publishing, so mutableState keeps Loading while the
                    // errorHandler deals with the session or maintenance case.
                    if (serviceRequestHandler.errorHandler != null && exception.isSessionExpiredOrMaintenance()) {
                        serviceRequestHandler.errorHandler?.invoke(exception)
                        return
                    }
                    contactInfoProvider.mutableState.value = NetworkDataState.Error<SettingsContactInfoResponse>(exception).transform(transformForAccount(account, contactInfoProvider))
                }
            }
        } else {
            try {
                // If the error body cannot be decoded as a BoleroServiceError, the catch below
                // builds one from the HTTP code alone.
                val success = json.decodeFromString(BoleroServiceError.serializer(), body)
                // A decoded error without a status takes the HTTP code; for example, a body with a
                // null status on a 503 response ends up with status 503.
                if (success.status == null) success.status = response.code

                // The same rule as on the success path applies: a handled session or maintenance
                // error returns without being published.
                if (serviceRequestHandler.errorHandler != null && success.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(success)
                    return
                }

                contactInfoProvider.mutableState.value = NetworkDataState.Error<SettingsContactInfoResponse>(
                        success
                    ).transform(transformForAccount(account, contactInfoProvider))
            } catch (e: CancellationException) {
                // Cancelled: nothing is emitted or reported.
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
                // Fallback error carrying the HTTP status when the body cannot be decoded.
                val exception = BoleroServiceError(status = response.code)
                if (serviceRequestHandler.errorHandler != null && exception.isSessionExpiredOrMaintenance()) {
                    serviceRequestHandler.errorHandler?.invoke(exception)
                    return
                }
                contactInfoProvider.mutableState.value = NetworkDataState.Error<SettingsContactInfoResponse>(
                        exception
                    ).transform(transformForAccount(account, contactInfoProvider))
            }
        }
    } catch (e: MissingFieldException) {
        Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
        // Only the "{}" decode can reach this catch, because the inner decodes catch their own
        // exceptions. It must stay ahead of the generic catch, which would also match it.
        coroutineExceptionHandler.handleException(coroutineScope.coroutineContext, e)
    } catch (e: CancellationException) {
        // Cancelled: nothing is emitted or reported.
    } catch (e: Exception) {
        Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
        // Other failures, such as request exceptions or a null body, are logged and forwarded with
        // this scope's context instead of becoming a state.
        coroutineExceptionHandler.handleException(coroutineScope.coroutineContext, e)
    }
}

/**
 * Fills the response's isPsnMaster for the account before it is published.
 */
internal fun transformForAccount(
    account: AccountsResponse.Row,
    contactInfoProvider: ContactInfoProvider,
): suspend (SettingsContactInfoResponse) -> SettingsContactInfoResponse = { response ->
    response.isPsnMaster = contactInfoProvider.isPsnMaster(account.rowId)
    response
}
