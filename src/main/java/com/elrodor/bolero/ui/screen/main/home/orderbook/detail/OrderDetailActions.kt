package com.elrodor.bolero.ui.screen.main.home.orderbook.detail

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewModelScope
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.orderbook.OrderDetailResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonAlignment
import com.elrodor.bolero.ui.component.common.button.BoleroButtonSize
import com.elrodor.bolero.ui.component.common.button.BoleroButtonStyle
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import kotlinx.coroutines.launch

/**
 * Cancel and modify buttons. Each one shows only when the order allows the action and its flag is
 * set.
 */
@Composable
fun StickyBottomContent(
   data: OrderDetailResponse,
   showCancelDialog: MutableState<Boolean>,
   screenControls: ScreenControls,
   showBottomSheet: MutableState<Boolean>,
   viewModel: OrderDetailViewModel,
) {
   // Both buttons use weight(1f), so together they split the row width evenly.
   Row(modifier = Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceEvenly) {
      if (data.isCancelable() && showCancelDialog.value) {
         BoleroButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.order_detail_cancel_cta),
            alignment = BoleroButtonAlignment.CENTER_BUTTON,
            contentModifier = Modifier.padding(vertical = 16.dp),
            size = BoleroButtonSize.LARGE(matchParentWidth = false),
            style = BoleroButtonStyle.Secondary,
            badge = null,
            leftIconId = null,
            onClick = {
               // Ask for confirmation in a dialog before cancelling the order
               screenControls.dialogController.showComposeDialog { dialog ->
                  CancelOrderDialogContent(
                     onConfirm = {
                        dialog.dismiss()
                        viewModel.refreshJob?.cancel()
                        viewModel.refreshJob = viewModel.viewModelScope.launch {
                           // Runs in viewModelScope, so the cancel outlives the dialog. Any
                           // earlier refreshJob was cancelled first, and this job takes its place.
                           viewModel.cancelOrder()
                        }
                     }
                  )
               }
            }
         )
      }
      if (data.isModifiable() && showBottomSheet.value) {
         // The gap is added only with the modify button, giving 16dp between the two buttons when
         // both show.
         Spacer(modifier = Modifier.width(16.dp))

         // A click does nothing, not even the analytics event, when instrumentProfileId is null.
         BoleroButton(
            modifier = Modifier.weight(1f),
            text = stringResource(R.string.order_detail_modify_order_cta),
            alignment = BoleroButtonAlignment.CENTER_BUTTON,
            contentModifier = Modifier.padding(vertical = 16.dp),
            size = BoleroButtonSize.LARGE(matchParentWidth = false),
            style = BoleroButtonStyle.Primary,
            badge = null,
            leftIconId = null,
            onClick = {
               data.instrumentProfileId?.let { instrumentProfileId ->
                  screenControls.analyticsProvider.logEvent(AnalyticsEvent.ModifyOpenOrderEvent())
                  // A missing security type is sent to the form as an empty string.
                  val securityType = data.securityType()?.code() ?: ""
                  val orderDetail = MainDestination.OrderForm(
                     instrumentProfileId = instrumentProfileId,
                     quantity = null,
                     securityType = securityType,
                     accountId = data.accountId
                  )
                  screenControls.navController.navigate(orderDetail)
               }
            }
         )
      }
   }
}
