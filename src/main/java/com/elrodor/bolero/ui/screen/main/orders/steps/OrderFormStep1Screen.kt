/*
 * Renders the first step of an order form: an optional account summary, then selects and text
 * inputs whose visibility and editability are read from `formBuilder.getValidity()`.
 * `OrderFormStep1Screen` reads its state from `OrderViewModel` and its `OrderFormBuilder`, and
 * writes typed values back into the builder's mutable text fields. Each text edit goes through
 * `onInputChanged` before the new value is stored, so the builder is flagged as modified and the
 * model can refresh its estimation. The selects open dialogs through `OrderStepDialogLauncher`,
 * and their footers come from per-field validators. The form renders nothing until the model
 * exposes a form builder.
 */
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
import androidx.compose.runtime.currentComposer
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
    // Both summary texts are built from the same response and context pair, and `remember` has no
    // keys, so each derived state is created once per composition of this function.
    val context = LocalContext.current
    val expectedImpactText = remember { derivedStateOf(SummaryTextProvider(response, context)) }
    val brokerCommissionSummaryText = remember { derivedStateOf(SummaryTextProvider(response, context)) }
    Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The cost row appears only when the first derived text is non-null, and an absent
            // second text shows as an empty value instead of hiding the row.
            expectedImpactText.value?.let { expectedCost ->
                BoleroLabelValue(
                    modifier = Modifier.weight(1f),
                    label = expectedCost,
                    value = { brokerCommissionSummaryText.value.orEmpty() },
                )
            }
            // Each row child uses weight 1f, so two present values split the row width evenly, and
            // a single one takes the whole row.
            response?.price?.value?.let { totalValue ->
                BoleroLabelValue(
                    modifier = Modifier.weight(1f),
                    label = stringResource(R.string.total_value),
                    value = { BalanceAmountText(totalValue, 0).invoke(currentComposer, 0) as String? },
                )
            }
        }
        // When `response` is null, this row and both rows above are skipped, leaving an empty
        // column.
        response?.close?.value?.let { availableValue ->
            BoleroLabelValue(
                label = stringResource(R.string.available_value),
                value = { BalanceAmountText(availableValue, 1).invoke(currentComposer, 0) as String? },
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
    // Keyed on `model`, the effect runs once while the same view model stays in composition;
    // recompositions and new `data` do not track the screen again. A null `iwNotation` is sent as
    // an empty string.
    LaunchedEffect(key1 = model) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackOrderStep1Screen(
                "order_step1",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                    AnalyticsScreenParameters.OrderItemNameParameter(
                        data.iwNotation ?: "",
                    ),
                ),
            ),
        )
    }
    // The analytics effect is registered before this early return, so the screen is tracked even
    // while the form builder is still null and nothing is shown.
    val formBuilder = model.formBuilder.value ?: return

    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The hotspot summary is shown only when the model allows editing.
        if (model.getCanEdit()) {
            // If `asSuccess()` yields null, the null passes through to `hotspotSummary`, which
            // then renders no rows.
            hotspotSummary(model.accountState.value.asSuccess()?.data as HotspotSummaryResponse?)
            Spacer(modifier = Modifier.height(16.dp))
        }

        // A null validity or a null `operationCode` entry hides this select, and the `editable ?:
        // false` below keeps it disabled in the same case.
        if (formBuilder.getValidity()?.operationCode?.visible == true) {
            val label = stringResource(R.string.transaction_type)
            // Any missing link in the chain (no operation code, transaction type or label
            // resource) shows an empty value rather than failing.
            val transactionType = formBuilder.getOperationCode()?.transactionType?.labelRes?.let { stringResource(it) } ?: ""
            DalveZaSelect(
                modifier = Modifier.fillMaxWidth(),
                value = transactionType,
                onClick = OrderStepDialogLauncher(controls, formBuilder, model, 0),
                enabled = formBuilder.getValidity()?.operationCode?.editable ?: false,
                label = label,
                selectionType = InputSelectionType.SLIDE_IN,
                footer = validationFooter(OperationCodeValidator(model)(""))
            )
            Spacer(
                modifier = Modifier
                    .height(16.dp),
            )
        }

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // When the model skips the second step, the order type select is left out, and so are
            // both price inputs further down.
            if (!model.getSkipSecondStep()) {
                // The raw form type goes through `OrderType.fromValue`, and an unknown value ends
                // in an empty label, just like a missing one.
                val selectType = formBuilder.getFormType()?.type?.let { OrderType.fromValue(it)?.labelResId }?.let { stringResource(it) } ?: ""
                val orderTypeLabel = stringResource(R.string.order_type)


                // Weights 3f and 2f give the two selects a 3:2 split of the width left after the
                // 16dp gap. For example, a 360dp row leaves 344dp, so about 206dp and 138dp.
                DalveZaSelect(
                    modifier = Modifier.weight(3f),
                    value = selectType,
                    onClick = OrderStepDialogLauncher(controls, formBuilder, model, 1),
                    label = orderTypeLabel,
                    selectionType = InputSelectionType.SLIDE_IN,
                    footer = validationFooter(OrderTypeValidator(model)("")),
                )
            }

            // If only one of the two selects is visible, it takes the whole row by itself, because
            // it is the only weighted child.
            if (formBuilder.getValidity()?.currencySettlement?.visible == true) {
                val settlementText = stringResource(R.string.currency_settlement)
                val validityText = formBuilder.getValidityText() ?: ""
                DalveZaSelect(
                    modifier = Modifier.weight(2f),
                    value = validityText,
                    onClick = OrderStepDialogLauncher(controls, formBuilder, model, 2),
                    enabled = formBuilder.getValidity()?.currencySettlement?.editable ?: false,
                    label = settlementText,
                    selectionType = InputSelectionType.SLIDE_IN,
                    footer = validationFooter(CurrencySettlementValidator(model)("")),
                )
            }
        }

        if (!model.getSkipSecondStep()) {
            if (formBuilder.getValidity()?.triggerPrice?.visible == true) {
                Spacer(modifier = Modifier.height(16.dp))
                // `onInputChanged` is called before the assignment so it still sees the previous
                // text. If the order were reversed, old and new text would match, and neither the
                // modified flag nor an estimation refresh would happen.
                BoleroDecimalInput(
                    modifier = Modifier.fillMaxWidth(),
                    value = formBuilder.limitPrice.value,
                    onValueChange = { newValue ->
                        onInputChanged(formBuilder, model, formBuilder.limitPrice.value, newValue)
                        formBuilder.limitPrice.value = newValue
                    },
                    maxLines = 1,
                    enabled = formBuilder.getValidity()?.triggerPrice?.editable == true,
                    label = stringResource(R.string.trigger_price),
                    suffix = formBuilder.getValidity()?.triggerPriceCurrency,
                    imeAction = ImeAction.Done,
                )
            }
        }
        if (!model.getSkipSecondStep()) {
            if (formBuilder.getValidity()?.limitPrice?.visible == true) {
                Spacer(modifier = Modifier.height(16.dp))
                // The same rule holds here: the old value must be compared before the builder's
                // field is overwritten.
                BoleroDecimalInput(
                    modifier = Modifier.fillMaxWidth(),
                    value = formBuilder.stopPrice.value,
                    onValueChange = { newValue ->
                        onInputChanged(formBuilder, model, formBuilder.stopPrice.value, newValue)
                        formBuilder.stopPrice.value = newValue
                    },
                    maxLines = 1,
                    enabled = formBuilder.getValidity()?.limitPrice?.editable == true,
                    label = stringResource(R.string.limit_price),
                    suffix = formBuilder.getValidity()?.limitPriceCurrency,
                    imeAction = ImeAction.Done,
                )
            }
        }

        if (formBuilder.getValidity()?.orderQuantity?.visible == true) {
            Spacer(modifier = Modifier.height(16.dp))
            val operationCode = formBuilder.getOperationCode()
            val selectedTransactionType = operationCode?.transactionType

            // The portfolio state is collected whenever the quantity field is visible, whatever
            // the transaction type, so portfolio updates recompose this block.
            val collectAsState = model.portfolioProvider.readOnlyNetworkState.collectAsState()


            // For sell types, the hint is shown only while the model is not busy, and only if both
            // maximum quantities are present. If either is null, the whole hint is null.
            val maximumQuantityText = if (selectedTransactionType in TransactionType.sellTypes && !model.isBusyState.value) {
                val marginText = data.maximumQuantityNoMargin?.let {
                    AmountFormatter.formatAmount(
                        number = it,
                        config = DecimalConfig.Count,
                    )
                }
                val shortText = data.maximumQuantityWithMargin?.let {
                    AmountFormatter.formatAmount(
                        number = it,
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
                // Without an instrument notation or a loaded portfolio, there is no owned
                // quantity, and so no hint.
                val ownerQuantity = if (selectedInstrument != null && position != null) {
                    // `find` takes the first portfolio row whose notation matches; no matching row
                    // gives a null quantity.
                    val positions = position.rows?.value?.find {
                        it.iwNotation == selectedInstrument
                    }
                    positions?.quantity?.value
                } else {
                    null
                }
                val ownerShares = ownerQuantity?.let {
                    AmountFormatter.formatAmount(
                        number = it,
                        config = DecimalConfig.Count,
                    )
                }

                // A missing owned quantity drops the hint entirely instead of showing zero.
                ownerShares?.let {
                    stringResource(R.string.number_of_shares_owned, ownerShares)
                }
            } else {
                null
            }

            // Unlike the selects and the amount field, this input has no validator footer; its
            // footer carries only the optional maximum or owned quantity hint.
            BoleroNumberInput(
                modifier = Modifier.fillMaxWidth(),
                value = formBuilder.quantity.value,
                onValueChange = { newValue ->
                    onInputChanged(formBuilder, model, formBuilder.quantity.value, newValue)
                    formBuilder.quantity.value = newValue
                },
                maxLines = 1,
                label = stringResource(R.string.quantity),
                footer = DalveZaFooter(
                    assistiveLabel = maximumQuantityText?.let {
                        DalveZaFooter.AssistiveLabel.StringLabel(
                            it,
                        )
                    },
                ),
                imeAction = ImeAction.Done,
            )
        }

        if (formBuilder.getValidity()?.orderAmount?.visible == true) {
            Spacer(modifier = Modifier.height(16.dp))
            // The amount validator gets the current amount text, whereas the select validators
            // above are given an empty string.
            DalveZa(
                modifier = Modifier.fillMaxWidth(),
                value = formBuilder.price.value,
                onValueChange = { newValue ->
                    onInputChanged(formBuilder, model, formBuilder.price.value, newValue)
                    formBuilder.price.value = newValue
                },
                maxLines = 1,
                enabled = formBuilder.getValidity()?.orderAmount?.editable == true,
                label = stringResource(R.string.amount),
                footer = validationFooter(OrderQuantityRequiredValidator(model)(formBuilder.price.value.text)),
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
    // `TextFieldValue` also changes when only the cursor or selection moves. Comparing just the
    // text keeps those moves from marking the form modified or triggering an estimation.
    if (newValue.text != oldValue.text) {
        formBuilder.modified = true
        // `takeIf` gives a duration only for text with a leading zero. "05" passes 1 second, while
        // "5" or empty text pass null.
        model.fetchEstimation(estimateDuration = 1.seconds.takeIf { newValue.text.startsWith("0") })
    }
}
