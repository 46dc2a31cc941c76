/*
 * Renders the first step of an IPO order as a scrolling column with the IPO header, a title, an
 * input section picked from the IPO's data, a validity picker and a Next button. Inputs write
 * straight into the IpoOrderFormBuilder held in the UI state, and the picker opens a sheet through
 * the screen's dialog controller. The button reads the view model's own form builder before
 * calling buildOrder.
 */
package com.elrodor.bolero.ui.screen.main.ipo.order.steps

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.ipo.IpoType
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.button.BoleroButtonType
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.BoleroNumberInput
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.list.BoleroListItemWithDefaults
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.ipo.component.IpoHeader
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderClickAction
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderFormBuilder
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderUiState
import com.elrodor.bolero.ui.screen.main.ipo.order.IpoOrderViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun IpoOrderStep1Screen(
    modifier: Modifier,
    controls: ScreenControls,
    scrollState: ScrollState,
    viewModel: IpoOrderViewModel,
    data: IpoOrderUiState
) {
    // Keyed on the view model, so the event fires when this composable enters composition, and
    // again only if a different view model instance is passed. Later changes to data don't resend
    // it, and a null IPO name is sent as an empty string.
    LaunchedEffect(viewModel) {
        controls.analyticsProvider.trackScreen(AnalyticsScreen.TrackIpoDetailOrderStep1Screen("ipo_detail_order-step1", arrayListOf<AnalyticsScreenParameters.ScreenParameters>(AnalyticsScreenParameters.IpoItemNameParameter(data.ipo.name.orEmpty()))))
    }
    // Brings ipo and form from the UI state into scope for the layout below.
    with(data) {
        // Scroll comes before padding, so the 16 dp inset sits inside the scrolled content and
        // scrolls with it.
        val innerModifier = Modifier
            .verticalScroll(scrollState)
            .padding(16.dp)

        Column(
            modifier = modifier.then(innerModifier),
        ) {
            IpoHeader(Modifier, ipo)
            Spacer(modifier = Modifier.height(32.dp))
            Text(
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(R.string.ipo_order_title),
                style = BoleroTheme.typography.style,
            )

            Spacer(modifier = Modifier.height(16.dp))

            // A coupon takes precedence: with both coupon and priceRange set the result is
            // COUPURE, and with only priceRange, or with neither, it falls back to PRICE_RANGE.
            val ipoType = when {
                ipo.coupon != null -> IpoType.COUPURE
                ipo.priceRange != null -> IpoType.PRICE_RANGE
                else -> IpoType.PRICE_RANGE
            }

            // COUPURE asks for a decimal price and PRICE_RANGE for a quantity, and both then show
            // the same validity picker.
            when (ipoType) {
                IpoType.COUPURE -> TextInputSection(controls, form)
                IpoType.PRICE_RANGE -> NumberInputSection(controls, form)
            }
            Spacer(modifier = Modifier.height(16.dp))
            Spacer(modifier = Modifier.weight(1f))

            BoleroButton(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                type = BoleroButtonType.PRIMARY,
                text = stringResource(R.string.core_action_next),
                enabled = viewModel.formBuilder?.canSubmit == true,
                onClick = { viewModel.buildOrder() },
            )

        }
    }
}

@Composable
private fun TextInputSection(
    controls: ScreenControls,
    form: IpoOrderFormBuilder,
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        DalveZa(
            Modifier.fillMaxWidth(),
            value = form.price,
            onValueChange = { form.price = it },
            maxLines = 1,
            hint = stringResource(R.string.ipo_order_field_price),
            footer = form.validityDescription?.let { DalveZaFooter(DalveZaFooter.AssistiveLabel.StringLabel(it)) },
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
        )
        SelectionSection(controls, form)
    }
}

@Composable
private fun NumberInputSection(
    controls: ScreenControls,
    form: IpoOrderFormBuilder,
) {
    Column(verticalArrangement = Arrangement.spacedBy(16.dp)) {
        BoleroNumberInput(
            Modifier.fillMaxWidth(),
            value = form.quantity,
            onValueChange = { form.quantity = it },
            maxLines = 1,
            label = stringResource(R.string.ipo_order_field_quantity),
        )
        SelectionSection(controls, form)
    }
}

@Composable
private fun SelectionSection(
    controls: ScreenControls,
    form: IpoOrderFormBuilder,
) {
    DalveZaSelect(
        value = form.validityDescription ?: "",
        onClick = { showValiditySheet(controls, form) },
        hint = stringResource(R.string.ipo_label_validity),
        selectionType = InputSelectionType.SLIDE_IN,
    )
}

/**
 * Lets the user pick the settlement currency of the subscription among the form's options; the
 * pick is written into the form and closes the sheet.
 */
private fun showValiditySheet(
    controls: ScreenControls,
    form: IpoOrderFormBuilder,
) {
    // Builds one list item per entry of validityOptions, in their order. Tapping one stores it as
    // validityDescription, which both the select field and the price footer read, then dismisses
    // the sheet. An empty option list opens an empty sheet.
    controls.dialogController.showSheet { sheet ->
        form.validityOptions.forEach { option ->
            BoleroListItemWithDefaults(
                label = option,
                onClick = {
                    form.validityDescription = option
                    sheet.dismiss()
                },
            )
        }
    }
}
