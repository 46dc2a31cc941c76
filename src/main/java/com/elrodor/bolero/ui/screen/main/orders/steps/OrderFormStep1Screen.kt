package com.elrodor.bolero.ui.screen.main.orders.steps

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.BasicText
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.local.orders.OrderType
import com.elrodor.bolero.data.model.local.orders.TransactionType
import com.elrodor.bolero.data.model.responses.hotspot.HotspotSummaryResponse
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.state.asSuccess
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.input.BoleroDecimalInput
import com.elrodor.bolero.ui.component.common.input.DalveZa
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.BoleroNumberInput
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.DefaultAnnotatedTextClickCallback
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.safeKeyboardType
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.BalanceAmountText
import com.elrodor.bolero.ui.screen.main.hotspot.component.SummaryTextProvider
import com.elrodor.bolero.ui.screen.main.orders.OrderFormBuilder
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel

import kotlin.time.Duration.Companion.seconds

@Composable
fun hotspotSummary(response: HotspotSummaryResponse?) {
    val context = LocalContext.current
    val expectedImpactText = remember { derivedStateOf(SummaryTextProvider(response, context, 2)) }
    val brokerCommissionSummaryText = remember { derivedStateOf(SummaryTextProvider(response, context, 1)) }
    Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The expected-impact entry appears only when its text resolves to a value. Its value
            // falls back to an empty string when the commission text is null.
            expectedImpactText.value?.let { expectedCost ->
                BoleroLabelValue(
                    modifier = Modifier.weight(1f),
                    label = expectedCost,
                    value = { BasicText(text = brokerCommissionSummaryText.value.orEmpty()) },
                )
            }
            response?.totalValue?.value?.let { totalValue ->
                BoleroLabelValue(
                    modifier = Modifier.weight(1f),
                    label = stringResource(R.string.total_value),
                    value = { com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.BalanceAmountText() },
                )
            }
        }
        // The available-value entry is drawn only when the response carries that value.
        response?.availableValue?.value?.let { availableValue ->
            BoleroLabelValue(
                label = stringResource(R.string.available_value),
                value = { com.elrodor.bolero.ui.screen.main.home.cashaccount.dialog.BalanceAmountText() },
            )
        }
    }
}

@Composable
fun OrderFormStep1Screen(
    modifier: Modifier,
    controls: ScreenControls,
    scrollState: ScrollState,
    model: OrderViewModel,
    data: OrderFormResponse,
) {
    // Keyed on the model, so the screen is tracked once per model, not on every recomposition. A
    // missing iwNotation is sent as an empty string.
    LaunchedEffect(key1 = model) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackOrderStep1Screen(
                screen = "order_step1",
                parameters = arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                    AnalyticsScreenParameters.OrderItemNameParameter(
                        data.iwNotation ?: "",
                    ),
                ),
            ),
        )
    }
    // With no form builder nothing below is drawn. The LaunchedEffect above is already registered,
    // so the screen is still tracked.
    val formBuilder = model.formBuilder ?: return

    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The account summary is shown only when the order can still be edited.
        if (model.canEdit) {
            hotspotSummary(model.accountState.value.asSuccess()?.data)
            Spacer(modifier = Modifier.height(16.dp))
        }

        // Visibility uses == true, so a missing validity or field hides the selector. The enabled
        // flag falls back to false the same way.
        if (formBuilder.validity?.operationCode?.visible == true) {
            val label = stringResource(R.string.transaction_type)
            // An unknown or missing transaction type shows an empty value in the selector.
            val transactionType = formBuilder.operationCode?.transactionType?.labelRes?.let { stringResource(it) } ?: ""
            DalveZaSelect(
                modifier = Modifier.fillMaxWidth(),
                value = transactionType,
                onSelectClick = onSelectionClick(
                    controls = controls,
                    formBuilder = formBuilder,
                    model = model,
                ),
                enabled = formBuilder.validity?.operationCode?.enabled ?: false,
                label = label,
                selectionType = InputSelectionType.SLIDE_IN,
                validator = operationCodeValidator(model = model)
            )
            // Keeps 16 dp between the transaction type selector and the next row, matching the
            // spacing used before every later input.
            Spacer(
                modifier = Modifier
                    .height(16.dp),
            )
        }

        // When both selectors are shown they split the row 3:2, the order type taking the larger
        // share.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // skipSecondStep hides the order type selector here and both price inputs below.
            if (!model.skipSecondStep) {
                // A form type that OrderType does not recognise shows an empty value instead of
                // failing.
                val selectType = formBuilder.formType?.type?.let { OrderType.fromValue(it)?.labelResId }?.let { stringResource(it) } ?: ""
                val orderTypeLabel = stringResource(R.string.order_type)


                DalveZaSelect(
                    modifier = Modifier.weight(3f),
                    value = selectType,
                    onSelectClick = onSelectionClick(
                        controls = controls,
                        formBuilder = formBuilder,
                        model = model,
                        dialogLauncherType = OrderStepDialogLauncher.OrderType,
                    ),
                    label = orderTypeLabel,
                    selectionType = InputSelectionType.SLIDE_IN,
                    validator = orderTypeValidator(model = model),
                )
            }

            // The currency settlement selector is shown only when validity marks it visible, and
            // it is disabled unless enabled is explicitly true.
            if (formBuilder.validity?.currencySettlement?.visible == true) {
                val settlementText = stringResource(R.string.currency_settlement)
                val validityText = formBuilder.validityText ?: ""
                DalveZaSelect(
                    modifier = Modifier.weight(2f),
                    value = validityText,
                    onSelectClick = onSelectionClick(
                        controls = controls,
                        formBuilder = formBuilder,
                        model = model,
                        dialogLauncherType = OrderStepDialogLauncher.CurrencySettlement,
                    ),
                    enabled = formBuilder.validity?.currencySettlement?.enabled ?: false,
                    label = settlementText,
                    selectionType = InputSelectionType.SLIDE_IN,
                    validator = currencySettlementValidator(model = model),
                )
            }
        }

        if (!model.skipSecondStep) {
            if (formBuilder.validity?.triggerPrice?.visible == true) {
                Spacer(modifier = Modifier.height(16.dp))
                // onInputChanged runs before the new value is stored, so it compares against the
                // previous text. Swapping these two lines would make the comparison always equal
                // and the estimation would never refresh.
                BoleroDecimalInput(
                    modifier = Modifier.fillMaxWidth(),
                    value = formBuilder.limitPrice.value,
                    onValueChange = { newValue ->
                        onInputChanged(formBuilder, model, formBuilder.limitPrice.value, newValue)
                        formBuilder.limitPrice.value = newValue
                    },
                    maxLines = 1,
                    enabled = formBuilder.validity?.triggerPrice?.enabled == true,
                    label = stringResource(R.string.trigger_price),
                    onLabelClick = object : DefaultAnnotatedTextClickCallback() {
                        // Links in the label text navigate by the route they carry.
                        override fun onRouteClick(route: String) {
                            controls.navController.navigate(route)
                        }
                    },
                    currency = formBuilder.validity?.triggerPriceCurrency,
                    validator = triggerPriceValidator(model = model),
                    imeAction = ImeAction.Done,
                )
            }
        }
        if (!model.skipSecondStep) {
            if (formBuilder.validity?.limitPrice?.visible == true) {
                Spacer(modifier = Modifier.height(16.dp))
                BoleroDecimalInput(
                    modifier = Modifier.fillMaxWidth(),
                    value = formBuilder.stopPrice.value,
                    onValueChange = { newValue ->
                        onInputChanged(formBuilder, model, formBuilder.stopPrice.value, newValue)
                        formBuilder.stopPrice.value = newValue
                    },
                    maxLines = 1,
                    enabled = formBuilder.validity?.limitPrice?.enabled == true,
                    label = stringResource(R.string.limit_price),
                    onLabelClick = object : DefaultAnnotatedTextClickCallback() {
                        override fun onRouteClick(route: String) {
                            controls.navController.navigate(route)
                        }
                    },
                    currency = formBuilder.validity?.limitPriceCurrency,
                    validator = limitPriceValidator(model = model),
                    imeAction = ImeAction.Done,
                )
            }
        }

        if (formBuilder.validity?.orderQuantity?.visible == true) {
            Spacer(modifier = Modifier.height(16.dp))
            val operationCode = model.formBuilder?.operationCode
            val selectedTransactionType = operationCode?.transactionType

            // Collected before the branch, so the portfolio subscription stays in composition
            // whichever transaction type is selected.
            val collectAsState = model.portfolioProvider.portfolioPositionFlow.collectAsState()


            // The maximum-quantity hint for sell types is shown only while the model is not busy.
            // Both the no-margin and the with-margin maximum must be present, or the hint is null
            // and the footer stays empty.
            val maximumQuantityText = if (selectedTransactionType in TransactionType.sellTypes && !model.isBusyState.value) {
                val marginText = data.maximumQuantityNoMargin?.let {
                    AmountFormatter.formatAmount(
                        value = it.toDouble(),
                        config = DecimalConfig.Count,
                    )
                }
                val shortText = data.maximumQuantityWithMargin?.let {
                    AmountFormatter.formatAmount(
                        value = it.toDouble(),
                        config = DecimalConfig.Count,
                    )
                }
                marginText?.let { margin ->
                    shortText?.let { short ->
                        stringResource(R.string.maximum_margin_short_quantity, margin, short)
                    }
                }
            } else if (selectedTransactionType in TransactionType.selectedOwnedQuantity) {
                val position = collectAsState.value.asSuccess()?.data
                val selectedInstrument = data.iwNotation
                val ownerQuantity = if (selectedInstrument != null && position != null) {
                    val positions = position.rows?.value?.find {
                        it.iwNotation == selectedInstrument
                    }
                    positions?.quantity?.value
                } else {
                    null
                }
                val ownerShares = ownerQuantity?.let {
                    AmountFormatter.formatAmount(
                        value = it,
                        config = DecimalConfig.Count,
                    )
                }

                ownerShares?.let {
                    stringResource(R.string.number_of_shares_owned, ownerShares)
                }
            } else {
                null
            }

            // Same order as the price inputs: compare with the stored value first, then store. The
            // footer label is left out when maximumQuantityText is null.
            BoleroNumberInput(
                modifier = Modifier.fillMaxWidth(),
                value = formBuilder.quantity.value,
                onValueChange = { newValue ->
                    onInputChanged(formBuilder, model, formBuilder.quantity.value, newValue)
                    formBuilder.quantity.value = newValue
                },
                maxLines = 1,
                enabled = formBuilder.validity?.orderQuantity?.enabled == true,
                label = stringResource(R.string.quantity),
                footer = DalveZaFooter(
                    assistiveLabelStartOfField = maximumQuantityText?.let {
                        DalveZaFooter.AssistiveLabel.StringLabel(
                            it,
                        )
                    },
                ),
                validator = orderQuantityValidator(model = model),
                imeAction = ImeAction.Done,
            )
        }

        // The amount field follows the same visible/enabled rules as the other inputs, with null
        // treated as hidden and disabled.
        if (formBuilder.validity?.orderAmount?.visible == true) {
            Spacer(modifier = Modifier.height(16.dp))
            DalveZa(
                modifier = Modifier.fillMaxWidth(),
                value = formBuilder.price.value,
                onValueChange = { newValue ->
                    onInputChanged(formBuilder, model, formBuilder.price.value, newValue)
                    formBuilder.price.value = newValue
                },
                maxLines = 1,
                enabled = formBuilder.validity?.orderAmount?.enabled == true,
                label = stringResource(R.string.amount),
                validator = orderQuantityRequiredValidator(model = model),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Companion.safeKeyboardType,
                    imeAction = ImeAction.Done,
                ),
            )
        }
    }
}

/**
 * Marks the form as modified and refreshes the estimation when the text changed;
 * input starting with "0" delays the refresh by one second.
 */
fun onInputChanged(
    formBuilder: OrderFormBuilder,
    model: OrderViewModel,
    oldValue: TextFieldValue,
    newValue: TextFieldValue,
) {
    // TextFieldValue also changes when only the selection or composition moves, so only a change
    // in the text marks the form as modified and refreshes the estimation. takeIf yields null
    // unless the text starts with "0", so "12" fetches at once, while "0", on the way to "0.5",
    // waits one second.
    if (newValue.text != oldValue.text) {
        formBuilder.isModified = true
        model.fetchEstimation(startDelay = 1.seconds.takeIf { newValue.text.startsWith("0") })
    }
}
