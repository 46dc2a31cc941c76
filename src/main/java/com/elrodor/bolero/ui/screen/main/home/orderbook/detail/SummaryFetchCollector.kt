/*
 * Starts a streaming summary request for the account row that each emit receives, paired with a
 * timeout job run through SummaryTimeout. Each emit first cancels the request and timeout jobs
 * kept from the previous one, so from this collector only the latest row's stream stays active.
 * When the request job completes, its completion handler gets the timeout job, the handler and the
 * request.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import com.elrodor.bolero.data.model.requests.streaming.hotspot.HotspotSummaryRequest
import com.elrodor.bolero.data.model.responses.accounts.AccountsResponse
import com.elrodor.bolero.data.network.ext.StreamingNetworkRequestOnCancel
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class SummaryFetchCollector(
   val scope: CoroutineScope,
   val viewModel: OrderDetailViewModel,
) : FlowCollector<AccountsResponse.Row> {
   private var activeRequestJob: Job? = null
   private var activeTimeoutJob: Job? = null

   override suspend fun emit(value: AccountsResponse.Row) {
      activeRequestJob?.cancel()
      activeTimeoutJob?.cancel()
      val iwNotation = viewModel.iwNotation
      val accountId = value.rowId

      val streamingRequest = HotspotSummaryRequest(iwNotation, accountId)
      val localContext = StreamingRequestExceptionHandler(
         CoroutineExceptionHandler.Key, scope, viewModel
      )

      // Created before the request job, because the request needs this job's handle.
      val summaryJob = scope.launch(localContext) {
         SummaryTimeout(viewModel)()
      }

      val handler = viewModel.serviceRequestHandler
      val requestJob = scope.launch(localContext) {
         StreamingRequestLauncher(handler, streamingRequest, summaryJob, viewModel)()
      }

      // Clean up the stream once the request job completes
      requestJob.invokeOnCompletion(
         StreamingNetworkRequestOnCancel(summaryJob, handler, streamingRequest)
      )
      // Both jobs are kept so the next emit can cancel them.
      activeRequestJob = requestJob
      activeTimeoutJob = summaryJob
   }

}
