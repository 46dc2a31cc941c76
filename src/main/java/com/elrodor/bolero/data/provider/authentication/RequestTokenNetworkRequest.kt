package com.elrodor.bolero.data.provider.authentication

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.authentication.login.LoginTokenResponse
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.onespan.model.DeviceUser
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * A failure thrown while requesting the login token is handled as a token error without details.
 */
internal fun AuthenticationProvider.requestTokenExceptionHandler(
    coroutineScope: CoroutineScope,
    onError: suspend (BoleroServiceError) -> Unit,
): CoroutineExceptionHandler = CoroutineExceptionHandler { _, exception ->
    Timber.d(exception, "NetworkRequest failed")
    coroutineScope.launch {
        RequestTokenErrorHandler(this@requestTokenExceptionHandler, onError).handle(BoleroServiceError())
    }
}

/**
 * Requests the login token. On success the session is stored and the accounts are requested; on
 * error it is reported and the user logged out, unless the global handler takes it.
 */
internal suspend fun AuthenticationProvider.requestTokenNetworkRequest(
    serviceRequestHandler: ServiceRequestHandler,
    requestData: NormalServiceRequest<LoginTokenResponse>,
    coroutineExceptionHandler: CoroutineExceptionHandler,
    coroutineScope: CoroutineScope,
    onError: suspend (BoleroServiceError) -> Unit,
    deviceUser: DeviceUser,
) {
    suspend fun handleError(error: BoleroServiceError) {
        val errorHandler = serviceRequestHandler.errorHandler
        if (errorHandler != null && error.isSessionExpiredOrMaintenance()) {
            errorHandler.invoke(error)
            return
        }
        RequestTokenErrorHandler(this, onError).handle(error)
    }

    try {
        val response = serviceRequestHandler.normalDispatcher.request(requestData)
        val body = response.body!!.string()
        val json = serviceRequestHandler.json
        if (response.isSuccessful) {
            val token = try {
                json.decodeFromString(LoginTokenResponse.serializer(), body)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure success", e)
                handleError(BoleroServiceError(status = response.code))
                return
            }
            RequestTokenSuccessHandler(this, deviceUser, onError, coroutineScope).handle(token)
        } else {
            val error = try {
                json.decodeFromString(BoleroServiceError.serializer(), body).apply {
                    if (status == null) status = response.code
                }
            } catch (e: Exception) {
                Dynatrace.reportError("Deserialization failure error", e)
                BoleroServiceError(status = response.code)
            }
            handleError(error)
        }
    } catch (ce: CancellationException) {
        // Cancellation is ignored
    } catch (e: Exception) {
        coroutineExceptionHandler.handleException(coroutineScope.coroutineContext, e)
    }
}
