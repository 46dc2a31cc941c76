/*
 * Fills the order screen header row with two actions: a support action chosen by the current form
 * step, then a close icon. The close icon's click builds an `OrderViewModelProvider` from the view
 * model with selector 5 and invokes it immediately.
 */
package com.elrodor.bolero.ui.screen.main.orders

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState

import com.elrodor.bolero.R
import com.elrodor.bolero.R.string as RString
import com.elrodor.bolero.data.model.local.orders.OrderFormStep
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun RowScope.OrderHeaderRow(
    controls: ScreenControls,
    orderFormStep: MutableState<OrderFormStep>,
    viewModel: OrderViewModel
) {

    // Only the current step value is read, so the support action recomposes whenever
    // `orderFormStep` changes.
    OrderFormSupportAction(step = orderFormStep.value, controls = controls)
    BoleroAction(
        type = BoleroActionType.Icon(iconRes = R.drawable.ic_close, labelRes = RString.label_close),
        color = BoleroHeaderColors.themeColors().iconTint,
        onClick = { OrderViewModelProvider(viewModel, 5)() }
    )
}
