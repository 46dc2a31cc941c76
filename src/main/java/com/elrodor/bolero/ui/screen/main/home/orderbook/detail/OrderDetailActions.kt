/*
 * Builds the sticky cancel and modify buttons of the order detail and sends every click through
 * one callable class, where an integer kind picks the action. Arguments are passed untyped and
 * cast back inside invoke, so each call site must give them in the order its kind expects.
 * Cancelling takes two steps: kind 2 opens a confirmation dialog, and kind 0 is the confirm step
 * that dismisses the dialog and launches the cancel in the view model's scope.
 */
package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import kotlinx.coroutines.launch

/**
 * Each button shows only when the order allows the action and its matching flag is true. With both
 * hidden, the row is empty.
 */
@Composable
fun StickyBottomContent(
   data: OrderDetailResponse,
   showCancelDialog: MutableState<Boolean>,
   screenControls: ScreenControls,
   showBottomSheet: MutableState<Boolean>,
   viewModel: OrderDetailViewModel,
) {
   Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceEvenly) {
      // Kind 2 takes the controls first and the view model second.
      if (data.isCancelable() && showCancelDialog.value) {
         BoleroButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.order_detail_cancel_cta),
            type = BoleroButtonType.SECONDARY,
            onClick = OrderDetailActions(screenControls, 2, viewModel)
         )
      }
      // The spacer sits inside this branch, so it is added even when the cancel button is absent.
      if (data.isModifiable() && showBottomSheet.value) {
         Spacer(modifier = Modifier.width(16.dp))

         BoleroButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.order_detail_modify_order_cta),
            type = BoleroButtonType.PRIMARY,
            onClick = OrderDetailActions(data, 1, screenControls)
         )
      }
   }
}

/**
 * The click actions of the order detail, picked by [kind]:
 * 0 confirms the cancel dialog (dialog, view model), 1 opens the order form to modify the order
 * (response, controls), 2 asks to confirm the cancel (controls, view model).
 */
class OrderDetailActions(
   private val first: Any?,
   private val kind: Int,
   private val second: Any?,
) : () -> Unit {
   /**
    * If a cast does not match the argument order for the kind, it throws ClassCastException when
    * the button is clicked.
    */
   override fun invoke() {
      when (kind) {
         0 -> {
            val dialog = first as BoleroComposeDialog
            val viewModel = second as OrderDetailViewModel
            dialog.dismiss()
            // The running refresh is cancelled before the new job is stored, so refreshJob holds
            // only one job.
            viewModel.refreshJob?.cancel()
            viewModel.refreshJob = viewModel.viewModelScope.launch {
               // Runs in viewModelScope, so the cancel outlives the dialog.
               viewModel.cancelOrder()
            }
         }

         1 -> {
            val data = first as OrderDetailResponse
            val screenControls = second as ScreenControls
            // A click does nothing, not even the analytics event, when the notation is missing.
            val iwNotation = data.iwNotation ?: return
            screenControls.analyticsProvider.trackEvent(AnalyticsEvent.ModifyOpenOrderEvent())
            screenControls.navController.navigate(
               MainDestination.OrderForm(
                  iwNotation = iwNotation,
                  targetOperation = data.transactionType,
                  securityType = data.securityType,
                  orderId = data.orderId,
               ),
            )
         }

         else -> {
            // Any kind other than 0 or 1 lands here, not just 2.
            val screenControls = first as ScreenControls
            val viewModel = second as OrderDetailViewModel
            // Ask for confirmation in a dialog before cancelling the order
            screenControls.dialogController.showDialog { dialog ->
               OrderDetailDeleteDialog(viewModel).invoke(this, dialog, currentComposer, 0)
            }
         }
      }
   }
}
