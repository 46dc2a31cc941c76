/*
 * Renders the order detail body from the combined modify and cancel states held by the view model,
 * showing either a loading view, an error view or the full detail. On success, the first value of
 * the pair is the order response and the second is the deposit slip data. The summary price is
 * read separately and stays null until its own state succeeds. The detail scrolls above a sticky
 * bar that holds the cancel and modify buttons from StickyBottomContent.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.state.zip
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.layout.stickybottom.StickyBottomBar
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun OrderDetailBodyContent(
   paddingValues: PaddingValues,
   viewModel: OrderDetailViewModel,
   scrollState: ScrollState,
   screenControls: ScreenControls,
   currentAccountId: String,
   showCancelDialog: MutableState<Boolean>,
   showBottomSheet: MutableState<Boolean>,
) {
   // The when below treats the zipped result as one state whose success data is a pair, so it
   // needs only three branches.
   val currentState = zip(viewModel.modifyState.value, viewModel.cancelState.value)

   when (currentState) {
      is NetworkDataState.Loading -> {
         // The two padding calls stack: the scaffold insets come first, then 16dp more.
         loadingState(
            modifier = Modifier
               .fillMaxSize()
               .padding(paddingValues)
               .padding(16.dp)
         )
      }
      is NetworkDataState.Error -> {
         showErrorStateComponent(
            modifier = Modifier
               .fillMaxSize()
               .padding(paddingValues)
               .padding(16.dp),
            error = currentState.error
         )
      }
      is NetworkDataState.Success -> {
         val data = currentState.data.first
         val depositSlipData = currentState.data.second

         // Summary state from viewModel
         val summaryState = viewModel.summaryState.value.asSuccess()?.data
         val isSummaryLoading = viewModel.summaryState.value is NetworkDataState.Loading

         // The outer column applies the scaffold padding once, for both the scrolling part and the
         // bar.
         Column(
            modifier = Modifier
               .fillMaxSize()
               .padding(paddingValues)
         ) {
            // weight(1f) gives this column all the height left after the sticky bar, so only the
            // detail scrolls and the bar stays at the bottom.
            Column(
               modifier = Modifier
                  .weight(1f)
                  .verticalScroll(scrollState)
            ) {
               // 1. Summary header
               OrderSummaryHeader(
                  modifier = Modifier.fillMaxWidth(),
                  summaryPrice = summaryState,
                  response = data,
                  showKey = viewModel.showKey.value,
                  onModify = OrderDetailActions(data, 1, screenControls)
               )

               // 2. Order details
               OrderDetailInfo(
                  modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                  response = data
               )
               Spacer(modifier = Modifier.height(12.dp))

               // 3. Deposit slips
               DepositSlipsSection(
                  modifier = Modifier
                     .fillMaxSize()
                     .padding(horizontal = 16.dp),
                  response = data,
                  depositSlip = depositSlipData
               )
               Spacer(modifier = Modifier.height(24.dp))
            }

            // 4. Sticky bottom bar (cancel & modify)
            if ((data.isCancelable() && showCancelDialog.value) || (data.isModifiable() && showBottomSheet.value)) {
               // The bar receives the same scroll state as the detail column.
               StickyBottomBar(
                  scrollState = scrollState,
                  modifier = Modifier.fillMaxWidth()
               ) {
                  StickyBottomContent(
                     data,
                     showCancelDialog,
                     screenControls,
                     showBottomSheet,
                     viewModel
                  )
               }
            }
         }
      }
   }
}
