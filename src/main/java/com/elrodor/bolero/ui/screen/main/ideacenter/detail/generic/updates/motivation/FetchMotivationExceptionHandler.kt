/*
 * Turns a failed motivation fetch into an error state on the view model. It is installed as the
 * coroutine exception handler of the fetch job, and FetchMotivationRequest also calls it directly
 * when the request throws, so both paths end in the same state update.
 */
package com.elrodor.bolero.ui.screen.main.ideacenter.detail.generic.updates.motivation

import com.elrodor.bolero.data.model.responses.ideacenter.IdeaPublicationMotivationDetailResponse
import com.elrodor.bolero.data.model.responses.pagepart.PagePartResponse
import com.elrodor.bolero.data.model.responses.pagepart.PagePartType
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.transform
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import timber.log.Timber

class FetchMotivationExceptionHandler(
    private val scope: CoroutineScope,
    private val viewModel: IdeaDetailMotivationViewModel,
) :
    AbstractCoroutineContextElement(CoroutineExceptionHandler),
    CoroutineExceptionHandler {

    /**
     * Logs the throwable, then publishes an Error carrying no service error. The Error goes
     * through the same text-page-part mapping the request uses, so the state type matches what the
     * view model holds.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        Timber.d(exception, "NetworkRequest failed")

        scope.launch {
            viewModel.updateState(
                transform(NetworkDataState.Error(null)) { response: IdeaPublicationMotivationDetailResponse ->
                    listOf(
                        PagePartResponse(
                            PagePartType.TEXT.value,
                            PagePartResponse.Attributes(
                                content = response.motivationText
                            )
                        )
                    )
                }
            )
        }
    }
}
