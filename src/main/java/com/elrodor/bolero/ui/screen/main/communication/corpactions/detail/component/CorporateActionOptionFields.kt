package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse.Data.Option
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse.Data.Option.DutchAuction
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse.Data.Option.OptionDocument
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

// The option's fields under the one-letter names the compiled option section reads them by.

/** The option's Dutch auction. */
internal val Option.c: DutchAuction? get() = dutchAuction

/** The option's documents. */
internal val Option.d: List<OptionDocument>? get() = documents

/** The option's date and time (its deadline). */
internal val Option.f: Long? get() = deadLineDateTime

/** The option's number. */
internal val Option.n: Long? get() = optionNr

/** The option's payment date. */
internal val Option.p: Long? get() = paymentDate

/** The auction's currency. */
internal val DutchAuction.a: String? get() = currency

/** The smallest amount to claim. */
internal val DutchAuction.b: Double? get() = minAmount

/** The highest price. */
internal val DutchAuction.e: Double? get() = maxPrice

/** The cut-off (lowest) price. */
internal val DutchAuction.f: Double? get() = minPrice

/** The document must be read before the option is chosen. */
internal val OptionDocument.c: Boolean? get() = required

/** The client has read the document. */
internal val OptionDocument.d: Boolean? get() = accepted

/** parseAmount under the parameter name the validation uses. */
internal fun AmountFormatter.parseAmount(value: String): Double? = parseAmount(input = value)

/** One value of the option's figures. */
@Composable
internal fun BoleroLabel(text: String) {
    Text(text = text, style = BoleroTheme.typography.body)
}

/**
 * The option's figures in a flow row, two to a line: the Dutch auction's prices (while the price
 * input shows, [showInteractableIcon]), the dates (while the option can still be acted on,
 * [showDocumentWarning]) and, unless [hideNumerator], the option's number labelled with its
 * [currency].
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
internal fun CorporateActionDetailOptionsFlow(
    option: Option,
    showInteractableIcon: Boolean,
    hideNumerator: Boolean,
    showDocumentWarning: Boolean,
    currency: String,
) {
    val resources = rememberBoleroResources()
    val spacing = 12.dp
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
        horizontalArrangement = Arrangement.Absolute.spacedBy(spacing),
    ) {
        optionDetailsFlow(
            option = option,
            showDate = showDocumentWarning,
            resources = resources,
            hideNumerator = hideNumerator,
            showDutchAuction = showInteractableIcon,
            spacing = spacing,
            numberLabel = currency,
        ).invoke(this)
    }
}

/**
 * The option's price field as the option section calls it: typed while the form is open, picked
 * from the auction's price list when [isReadOnly]; it takes input while [enabled].
 */
@Composable
internal fun CorporateActionDetailPriceField(
    modifier: Modifier,
    enabled: Boolean,
    option: Option,
    screenControls: ScreenControls,
    isReadOnly: Boolean,
    viewModel: CorporateActionDetailViewModel,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
) {
    CorporateActionDetailPriceField(
        inputModifier = modifier,
        priceValue = value,
        useSelectInput = isReadOnly,
        option = option,
        controls = screenControls,
        selected = enabled,
        model = viewModel,
        onValueChangedCallback = onValueChange,
    )
}

/**
 * The option's amount field: a cash amount when the price field shows beside it ([isCashOption]),
 * otherwise a quantity; it takes input unless [isReadOnly]. It is the last field of the option
 * (the keyboard closes after it); the Dutch auction's currency shows inside it, so [currency] is
 * not repeated.
 */
@Suppress("UNUSED_PARAMETER")
@Composable
internal fun CorporateActionDetailAmountInput(
    modifier: Modifier,
    currency: String,
    option: Option,
    isReadOnly: Boolean,
    detail: CorporateActionDetailResponse,
    isCashOption: Boolean,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
) {
    CorporateActionDetailAmountField(
        inputModifier = modifier,
        amountValue = value,
        label = stringResource(if (isCashOption) R.string.corp_action_option_amount_label else R.string.corp_action_option_quantity_label),
        option = option,
        isLast = true,
        response = detail,
        selected = !isReadOnly,
        onValueChangedCallback = onValueChange,
    )
}
