package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.lambdas.UiCallbackAdapter
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.text.BoleroLabelValue
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.ext.flowRowFillWidth
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.MainDestination
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel
import com.elrodor.bolero.ui.screen.shared.SharedDestination
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheet
import com.elrodor.bolero.ui.theme.BoleroTheme

/** Opens the page where the client suggests an answer to the event's open question, in the web view. */
internal fun ScreenControls.openSuggestionWebsite() {
    navController.navigate(
        SharedDestination.WebView(
            resources.getString(R.string.corporate_actions_suggestion_url),
            resources.getString(R.string.CORPACTIONS_OPTIONS_BUTTON),
            false,
        )
    )
}

/** Opens the inbox document with this id (the event's "more information" document). */
internal fun ScreenControls.openDocument(id: Long) {
    navController.navigate(
        MainDestination.Communication.Inbox.Document(
            id.toString(),
            resources.getString(R.string.CORPACTIONS_ACTION_MORE_INFORMATION),
        )
    )
}

/** The client may still change the options: the detail loaded with its form enabled. */
internal fun CorporateActionDetailViewModel.isEditable(): Boolean = isEnabled

/** The options as the list shows them, refilled by reloadOptions after each change. */
internal val CorporateActionDetailViewModel.options: List<CorporateActionDetailResponse.Data.Option>
    get() = getOptions()

/**
 * After the client changed the choice of options: the backend recalculates the amounts and whether
 * the form can be signed. An open question ([makeSuggestion]) changes nothing here; its message
 * shows above the options.
 */
@Suppress("UNUSED_PARAMETER")
internal fun CorporateActionDetailViewModel.selectOption(makeSuggestion: Boolean) = recalculate()

/**
 * A typed price is valid while it stays at or under the Dutch auction's maximum (no maximum: no
 * limit). Text that does not parse yet (empty, a lone separator) passes so the client can keep
 * typing; a minimum can't be checked per keystroke, since a price grows digit by digit.
 */
internal fun CorporateActionDetailViewModel.isValidPrice(
    option: CorporateActionDetailResponse.Data.Option,
    input: String,
): Boolean {
    val price = AmountFormatter.parseAmount(input) ?: return true
    val auction = option.dutchAuction ?: return true
    return price <= (auction.maxPrice ?: Double.MAX_VALUE)
}

/** True when any option of the event carries the suggestion warning. */
internal fun CorporateActionDetailResponse.hasSuggestionWarning(): Boolean =
    results.any { it.hasSuggestionWarning() }

/**
 * Lets the client pick the option's price from the Dutch auction's price list in a sheet; the pick
 * is written into the price field through [onValueChanged] and closes the sheet.
 */
internal fun ScreenControls.showPriceSelection(
    option: CorporateActionDetailResponse.Data.Option,
    label: String,
    onValueChanged: (TextFieldValue) -> Unit,
) {
    val auction = option.dutchAuction
    val prices: List<Any> = auction?.options.orEmpty()
    val currencySuffix = auction?.currency?.let { " $it" }.orEmpty()
    dialogController.showSheet { sheet ->
        SelectionSheet(
            sheet = sheet,
            title = label,
            options = prices,
            labelProvider = { price ->
                AmountFormatter.formatAmount(number = (price as Double?) ?: 0.0, config = DecimalConfig.Price, suffix = currencySuffix)
            },
            initialSelection = option.optionPriceChosen,
            onItemSelected = { price ->
                val text = AmountFormatter.formatAmount(number = price as Double, config = DecimalConfig.Price, grouping = false)
                option.optionPriceChosen = price
                onValueChanged(TextFieldValue(text = text, selection = TextRange(text.length)))
                sheet.dismiss()
            },
        )
    }
}

/**
 * One option as the options section lists it: a tap on a fixed option selects it (alone, or toggled
 * when the options fall into several groups and so take checkboxes), and each change of choice is
 * reported through [onSelectOption]; typed amounts report through [onActionCompleted].
 */
@Composable
internal fun CorporateActionDetailOptionsItemComponent(
    controls: ScreenControls,
    model: CorporateActionDetailViewModel,
    optionsItemState: CorporateActionDetailResponse.Data.Option,
    responseResponse: CorporateActionDetailResponse,
    index: Int,
    displayCheckbox: Boolean,
    makeSuggestion: Boolean,
    enabled: Boolean,
    onSelectOption: () -> Unit,
    onActionCompleted: () -> Unit,
) {
    // Selecting goes through the view model's selection callback, which reloads the options.
    val selectionCallback = remember(model, displayCheckbox) { UiCallbackAdapter(model, displayCheckbox, 3) }
    val selected = optionsItemState.isSelected
    var firstComposition by remember { mutableStateOf(true) }
    LaunchedEffect(selected) {
        if (firstComposition) firstComposition = false else onSelectOption()
    }
    CorporateActionDetailOptionsItemComponent(
        controls = controls,
        model = model,
        index = index,
        data = responseResponse,
        item = optionsItemState,
        isLast = index == model.options.lastIndex,
        enabled = enabled,
        formEnabled = enabled,
        callback = selectionCallback,
        onInputsChanged = onActionCompleted,
    )
}

/**
 * The body of one option tile: the description, the option's figures and, for an option the client
 * fills in, the price (Dutch auction only) and the amount.
 */
@Composable
@NonSkippableComposable
internal fun OptionsSectionContent(
    selectable: Boolean,
    option: CorporateActionDetailResponse.Data.Option,
    showDutchAuction: Boolean,
    isLast: Boolean,
    subTitle: String,
    hasDutchOptions: Boolean,
    controls: ScreenControls,
    selected: Boolean,
    model: CorporateActionDetailViewModel,
    priceInputValue: TextFieldValue,
    onPriceInputChange: (TextFieldValue) -> Unit,
    showOptionDetails: Boolean,
    response: CorporateActionDetailResponse,
    amountInputValue: TextFieldValue,
    onAmountInputChange: (TextFieldValue) -> Unit,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        Text(text = subTitle, style = BoleroTheme.typography.body)
        if (showOptionDetails) {
            CorporateActionDetailOptionsInfo(
                option = option,
                hasDocument = selected,
                showDate = option.deadLineDateTime != null,
                isEnabled = model.isEditable(),
                expireDateText = stringResource(R.string.communication_corporate_actions_Deadline),
            )
        }
        // A fixed option is chosen as a whole; the others take the client's amount and, in a Dutch
        // auction, a price. Typed values go into the option, which the recalculation sends.
        if (!selectable && option.isEditable()) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                if (showDutchAuction) {
                    CorporateActionDetailPriceField(
                        inputModifier = Modifier.weight(1f),
                        priceValue = priceInputValue,
                        useSelectInput = hasDutchOptions,
                        option = option,
                        controls = controls,
                        selected = selected,
                        model = model,
                        onValueChangedCallback = CorporateActionAmountChangeLambda(onPriceInputChange, option, 1),
                    )
                }
                CorporateActionDetailAmountField(
                    inputModifier = Modifier.weight(1f),
                    amountValue = amountInputValue,
                    label = stringResource(R.string.corp_action_option_amount_label),
                    option = option,
                    isLast = isLast,
                    response = response,
                    selected = selected,
                    onValueChangedCallback = CorporateActionAmountChangeLambda(onAmountInputChange, option, 0),
                )
            }
        }
    }
}

/**
 * The option's figures in the flow row, two to a line: the deadline (when [showDate], labelled
 * [expireDateText]) and the quantity, amount, costs and taxes the backend calculated. The amounts
 * only mean something for a chosen option ([hasDocument]) while the form is open ([isEnabled]).
 */
@Composable
@NonSkippableComposable
internal fun FlowRowScope.FeeContentSupplier(
    option: CorporateActionDetailResponse.Data.Option,
    showDate: Boolean,
    resources: BoleroResources,
    isEnabled: Boolean,
    hasDocument: Boolean,
    halfSpacing: Dp,
    expireDateText: String,
) {
    val cell = Modifier.flowRowFillWidth(0.5f, halfSpacing)
    if (showDate) {
        DateFormatter.formatDateTimeSafe(option.deadLineDateTime, resources)?.let { date ->
            BoleroLabelValue(modifier = cell, label = expireDateText, content = {
                Text(text = date, style = BoleroTheme.typography.body)
            })
        }
    }
    if (!isEnabled || !hasDocument) return
    val figures = listOf(
        R.string.corp_action_option_quantity_label to option.quantity,
        R.string.corp_action_option_amount_label to option.amount,
        R.string.corp_action_option_costs_label to option.costs,
        R.string.corp_action_option_taxes_label to option.taxes,
    )
    for ((label, value) in figures) {
        if (value == null) continue
        BoleroLabelValue(modifier = cell, label = stringResource(label), content = {
            val config = if (label == R.string.corp_action_option_quantity_label) DecimalConfig.Count else DecimalConfig.Price
            Text(text = AmountFormatter.formatAmount(value, config), style = BoleroTheme.typography.body)
        })
    }
}
