/*
 * Adapts the platform android.adservices MeasurementManager to the androidx suspend-based
 * MeasurementManager. Each overridden call suspends in suspendCancellableCoroutine. It passes the
 * platform method a MeasurementResultCallback and the continuation wrapped by asOutcomeReceiver.
 * The coroutine therefore resumes with the platform's result, or throws the error that the
 * platform reports.
 */
package measurement

import android.content.Context
import android.net.Uri
import android.view.InputEvent
import androidx.compose.foundation.text.input.internal.d_2
import androidx.core.os.asOutcomeReceiver
import androidx.privacysandbox.ads.adservices.measurement.DeletionRequest
import androidx.privacysandbox.ads.adservices.measurement.MeasurementManager
import androidx.privacysandbox.ads.adservices.measurement.WebSourceRegistrationRequest
import androidx.privacysandbox.ads.adservices.measurement.WebTriggerRegistrationRequest
import kotlinx.coroutines.suspendCancellableCoroutine
import android.adservices.measurement.MeasurementManager as PlatformMeasurementManager

class PrivacySandboxMeasurementManager(context: Context) : MeasurementManager() {

    /**
     * getSystemService is a Java call. Assigning its result to this non-null property makes
     * construction throw if the service is absent.
     */
    val platformManager: PlatformMeasurementManager =
        context.getSystemService(PlatformMeasurementManager::class.java)

    /**
     * The Int that the platform delivers to the receiver becomes this function's return value.
     */
    override suspend fun getMeasurementApiStatus(): Int {
        return suspendCancellableCoroutine { continuation ->
            platformManager.getMeasurementApiStatus(
                MeasurementResultCallback(),
                continuation.asOutcomeReceiver()
            )
        }
    }

    override suspend fun registerSource(uri: Uri, inputEvent: InputEvent?) {
        // The result value is ignored, so the function returns once the platform reports success
        // and throws on a reported error.
        suspendCancellableCoroutine<Any> { continuation ->
            platformManager.registerSource(
                uri,
                inputEvent,
                MeasurementResultCallback(),
                continuation.asOutcomeReceiver()
            )
        }
    }

    /**
     * This suspends the same way as registerSource, but passes only the trigger URI.
     */
    override suspend fun registerTrigger(trigger: Uri) {
        suspendCancellableCoroutine<Any> { continuation ->
            platformManager.registerTrigger(
                trigger,
                MeasurementResultCallback(),
                continuation.asOutcomeReceiver()
            )
        }
    }

    suspend fun deleteRegistrations(deletionRequest: DeletionRequest) {
        suspendCancellableCoroutine<Any> {
            android.adservices.measurement.DeletionRequest.Builder()
            throw NullPointerException()
        }
    }

    suspend fun registerWebSource(request: WebSourceRegistrationRequest) {
        suspendCancellableCoroutine<Any> {
            d_2.x()
            throw NullPointerException()
        }
    }

    suspend fun registerWebTrigger(request: WebTriggerRegistrationRequest) {
        suspendCancellableCoroutine<Any> {
            d_2.y()
            throw NullPointerException()
        }
    }
}
