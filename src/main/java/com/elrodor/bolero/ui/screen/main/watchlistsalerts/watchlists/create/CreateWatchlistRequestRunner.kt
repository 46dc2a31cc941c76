/*
 * Runs the create-watchlist request and turns its outcome into loading, success or error steps on
 * the view model. Loading is reported first, then the request is sent and the body is decoded as a
 * WatchlistRow on a successful status or as a BoleroServiceError otherwise. Errors matching
 * isSessionExpiredOrMaintenance go to the shared errorHandler when one is set; other errors and
 * decoding failures reach createWatchlistError. Exceptions outside the inner decoding blocks go to
 * the given exception handler, which reports an error with no details.
 */
package com.elrodor.bolero.ui.screen.main.watchlistsalerts.watchlists.create

import com.dynatrace.android.agent.Dynatrace
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.data.model.responses.watchlists.WatchlistRow
import com.elrodor.bolero.data.network.request.ServiceRequestHandler
import com.elrodor.bolero.data.network.request.normal.NormalServiceRequest
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.MissingFieldException
import timber.log.Timber

internal suspend fun CoroutineScope.runCreateWatchlistRequest(
	serviceRequestHandler: ServiceRequestHandler,
	normalRequest: NormalServiceRequest<*>,
	exceptionHandler: CoroutineExceptionHandler,
	model: CreateOrEditWatchlistViewModel,
	onComplete: (WatchlistRow?) -> Unit,
) {
	suspend fun report(network: NetworkDataState<WatchlistRow>) {
		process(
			network,
			{ model.createWatchlistLoading() },
			{ err -> model.createWatchlistError(err ?: BoleroServiceError(), onComplete) },
			{ row -> model.createWatchlistSuccess(row, onComplete) },
		)
	}

	// When errorHandler takes the error, report is not called, so createWatchlistError and
	// onComplete do not run from here.
	suspend fun reportError(err: BoleroServiceError) {
		if (
			serviceRequestHandler.errorHandler != null &&
			err.isSessionExpiredOrMaintenance()
		) {
			serviceRequestHandler.errorHandler?.invoke(err)
		} else {
			report(NetworkDataState.Error(err))
		}
	}

	report(NetworkDataState.Loading)

	try {
		val response = serviceRequestHandler.normalDispatcher.request(normalRequest)
		val json = serviceRequestHandler.json

		val body = response.body!!.string()

		if (response.isSuccessful) {
			// If WatchlistRow has required fields, decoding "{}" throws MissingFieldException
			// outside the inner try, and the outer catch passes it to the exception handler.
			if (body.isEmpty()) {
				// An empty successful body is decoded as an empty object
				report(NetworkDataState.Success(json.decodeFromString(WatchlistRow.serializer(), "{}")))
				return
			}

			try {
				val row = json.decodeFromString(WatchlistRow.serializer(), body)
				report(NetworkDataState.Success(row))
			} catch (e: CancellationException) {
				throw e
			} catch (e: Exception) {
				Dynatrace.reportError("Deserialization failure success", e)
				Timber.d(e, "💣 Failed to deserialize success to WatchlistRow")
				reportError(
					BoleroServiceError(
						status = response.code,
					)
				)
			}
		} else {
			// Error path: parse as BoleroServiceError, falling back to an error carrying only the status code
			try {
				val err = json.decodeFromString(BoleroServiceError.serializer(), body)
				// A parsed error without a status takes the HTTP code; for example, a 404 whose
				// body has no status yields status 404.
				if (err.status == null) {
					err.status = response.code
				}
				reportError(err)
			} catch (e: Exception) {
				Dynatrace.reportError("Deserialization failure error", e)
				Timber.d(e, "💣 Failed to deserialize error to BoleroServiceError")
				reportError(
					BoleroServiceError(
						status = response.code,
					)
				)
			}
		}
	} catch (e: MissingFieldException) {
		Timber.d(e, "💣 A required parameter is null. Please double check the parameters.")
		exceptionHandler.handleException(this.coroutineContext, e)
	} catch (e: CancellationException) {
		// swallow
	} catch (e: Exception) {
		Timber.d(e, "💣 This endpoint is most likely non-existent. Please double check the endpoint.")
		exceptionHandler.handleException(this.coroutineContext, e)
	}
}
