/*
 * Handles an uncaught coroutine failure of the alert-creation request. It logs the throwable, then
 * launches on the supplied scope and passes an Error state with no service error to process. The
 * three lambdas given to process set or clear the view model's isSubmitting flag and show results
 * through its controls' message controller. The last lambda chooses between showing the joined
 * failure messages, an empty-result error, or popping the back stack with a success message.
 */
package com.elrodor.bolero.ui.screen.main.alert

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.error.toBoleroMessage
import com.elrodor.bolero.data.model.responses.alerts.CreateAlertResponse
import com.elrodor.bolero.data.state.BoleroMessage
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.process
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class NetworkRequestExceptionHandler(
    key: CoroutineExceptionHandler.Key,
    private val scope: CoroutineScope,
    private val viewModel: CreateAlertViewModel,
) : AbstractCoroutineContextElement(key), CoroutineExceptionHandler {
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")
        // The exception has already been caught in the failed context, so the screen updates run
        // in a new coroutine on the supplied scope.
        scope.launch {
            // A failed request is reported as an error state without a service error
            NetworkDataState.Error<CreateAlertResponse>(null).process(
                { viewModel.isSubmitting.value = true },
                {
                    // Submission is over, so the flag is cleared before the error message is
                    // shown.
                    viewModel.isSubmitting.value = false
                    viewModel.controls.let { controls ->
                        controls.messageController.show(it.toBoleroMessage(controls.resources))
                    }
                },
                {
                    viewModel.isSubmitting.value = false
                    // Every failure message is joined with newlines into one error, so ["A", "B"]
                    // shows as A and B on two lines. A null or empty list falls through to the
                    // rows check.
                    it.failureMessages?.takeIf { it.isNotEmpty() }
                        ?.joinToString("\n")?.let { errorMessage ->
                            viewModel.controls.let { controls ->
                                controls.messageController.show(
                                    BoleroMessage.Error(
                                        errorMessage
                                    )
                                )
                            }
                            // Returning here stops the empty-rows and success branches from
                            // running after a failure message.
                            return@process
                        }
                    // Only an empty rows list counts as nothing created. A null rows list goes on
                    // to the success branch.
                    it.rows?.takeIf { it.isEmpty() }?.let {
                        viewModel.controls.let { controls ->
                            controls.messageController.show(
                                BoleroMessage.Error(
                                    controls.resources.getString(
                                        R.string.AlertSummary_creationCountEmpty
                                    )
                                )
                            )
                        }
                        return@process
                    }
                    // Reached only with no failure messages and rows that are non-empty or null.
                    // The screen is popped before the success message is shown.
                    viewModel.controls.let { controls ->
                        controls.navController.popBackStack()
                        controls.messageController.show(
                            BoleroMessage.Success(
                                description = controls.resources.getString(
                                    R.string.AlertSummary_creationSuccess
                                )
                            )
                        )
                    }
                }
            )
        }
    }
}
