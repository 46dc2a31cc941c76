/*
 * Renders one option of a corporate action form as a selection tile with amount and price inputs.
 * The option composable reads the option's flags to decide whether it is selectable, read-only or
 * a Dutch auction, and picks a subtitle and helper text from the response. It keeps the amount and
 * price texts as TextFieldValue state, filled from the option's formatted values, and hands that
 * state and its setters to OptionsSectionContent. Edits are debounced by one second before
 * onInputsChanged is called. The other composables here are the amount field, the price field (a
 * slide-in picker or a validated decimal input) and a wrapping row of fee details.
 */
package com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.NonSkippableComposable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp

import app.lambdas.UiCallbackAdapter

import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.util.format.AmountFormatter
import com.elrodor.bolero.ui.component.blueprint.BoleroSelectionTile
import com.elrodor.bolero.ui.component.common.input.BoleroDecimalInput
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.config.DecimalConfig
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel

import kotlin.time.Duration.Companion.seconds

import kotlinx.coroutines.delay

@Composable
internal fun CorporateActionDetailAmountField(
    inputModifier: Modifier,
    amountValue: TextFieldValue,
    label: String,
    option: CorporateActionDetailResponse.Data.Option,
    isLast: Boolean,
    response: CorporateActionDetailResponse,
    selected: Boolean,
    onValueChangedCallback: (TextFieldValue) -> Unit
) {
    // On gaining focus, the same text is sent back with the cursor at its end, so "150" gets
    // selection 3. The lambda is remembered against the value and callback so it always sees the
    // current text.
    val onFocusChange: (FocusState) -> Unit = remember(amountValue, onValueChangedCallback) {
        { focusState ->
            if (focusState.isFocused) {
                onValueChangedCallback(amountValue.copy(selection = TextRange(amountValue.text.length)))
            }
        }
    }
    // The last option closes the keyboard with Done; every other option moves to the next field.
    val imeAction = when (isLast) {
        true -> ImeAction.Done
        false -> ImeAction.Next
    }
    // The dutch auction currency is only shown once the corporate action is no longer active
    val prefix = if (response.data?.isActive == false) {
        option.dutchAuction?.currency
    } else {
        ""
    }
    // The field is editable only while its option is selected.
    BoleroDecimalInput(
        inputModifier = inputModifier.onFocusChanged(onFocusChange),
        value = amountValue,
        onValueChange = { onValueChangedCallback(it) },
        decimals = 1,
        enabled = selected,
        label = label,
        prefix = prefix,
        imeAction = imeAction
    )
}

// Never skipped (nor the option's parts below): the option's fields change in place and reloadOptions refills the
// same objects, which strong skipping would take as unchanged.
@Composable
@NonSkippableComposable
internal fun CorporateActionDetailOptionsItemComponent(
    controls: ScreenControls,
    model: CorporateActionDetailViewModel,
    index: Int,
    data: CorporateActionDetailResponse,
    item: CorporateActionDetailResponse.Data.Option,
    isLast: Boolean,
    enabled: Boolean,
    formEnabled: Boolean,
    callback: UiCallbackAdapter,
    onInputsChanged: () -> Unit,
) {
    // A null selection counts as not selected.
    val selected = item.isSelected ?: false
    // A fixed-amount option sits in an enabled form but cannot be edited; its tile is shown
    // read-only.
    val isFixedAmount = formEnabled && !item.isEditable()
    // Only fixed-amount options can be selected. While the tile is enabled they also need isOpen
    // true and isClosed false; when disabled, the open and closed flags are not checked.
    val selectable = isFixedAmount &&
        (!enabled || (item.isOpen == true && item.isClosed == false))
    val showOptionDetails = data.data?.isVisible == true
    val showDutchAuction = enabled && item.isDutchAuction == true
    // Dutch options count only when the auction is shown and has at least one option.
    val hasDutchOptions = showDutchAuction && item.dutchAuction?.options?.isNotEmpty() == true
    // The subtitle depends on whether the action is active and whether warning and rate are set.
    // An inactive action with a rate matches no branch and gets the default description.
    val subTitle = when {
        data.data?.isActive == true && data.warning == null && data.data?.rate == null -> stringResource(R.string.corp_action_options_description)
        data.data?.isActive != true && data.warning == null && data.data?.rate == null -> stringResource(R.string.corp_action_after_closure)
        data.data?.isActive == true && data.warning != null && data.data?.rate == null -> stringResource(R.string.corp_action_options_description_payout_warning)
        data.data?.isActive != true && data.warning != null && data.data?.rate == null -> stringResource(R.string.corp_action_after_closure_payout_warning)
        data.data?.isActive == true && data.warning == null && data.data?.rate != null -> stringResource(R.string.corp_action_options_description_rate_warning)
        data.data?.isActive == true && data.warning != null && data.data?.rate != null -> stringResource(R.string.corp_action_options_description_rate_and_payout_warning)
        else -> stringResource(R.string.corp_action_options_description)
    }

    // The order of the checks matters. A selected editable option says "selected" before anything
    // else, and a mandatory option keeps its text even when it is not editable. Other non-editable
    // options, or any option in a disabled form, show no helper; the rest show the minimum-amount
    // hint.
    val optionHelperText = when {
        selected && !isFixedAmount -> {
            stringResource(R.string.corp_action_selected)
        }
        item.isMandatory == true -> {
            stringResource(R.string.corp_action_mandatory)
        }
        !item.isEditable() || !formEnabled -> {
            null
        }
        else -> {
            stringResource(R.string.corp_action_min_amount)
        }
    }

    // Without a key, this text is formatted once for the composable's lifetime and is not
    // recomputed when a new item is passed.
    val initialAmount by remember {
        mutableStateOf(item.amount?.let {
            AmountFormatter.formatAmount(it, DecimalConfig.Count)
        } ?: "")
    }

    // Keyed on item, so a different option object resets the field to the initial text with the
    // cursor at the end. Changing fields inside the same object keeps what was typed.
    var amountInput by remember(item) {
        val initialValue = initialAmount
        mutableStateOf(
            TextFieldValue(
                text = initialValue,
                selection = TextRange(initialValue.length)
            )
        )
    }
    val initialPrice by remember {
        mutableStateOf(item.price?.let {
            AmountFormatter.formatAmount(it, DecimalConfig.Price)
        } ?: "")
    }
    var priceInput by remember(item) {
        val initialValue = initialPrice
        mutableStateOf(
            TextFieldValue(
                text = initialValue,
                selection = TextRange(initialValue.length)
            )
        )
    }

    // Runs on first composition and whenever isSelected changes. It goes on only when the
    // selection is exactly false in an enabled form; then it restores both texts and notifies, so
    // deselecting drops the edits.
    LaunchedEffect(item.isSelected) {
        if (item.isSelected != false || !formEnabled) return@LaunchedEffect

        amountInput =
            TextFieldValue(text = initialAmount, selection = TextRange(initialAmount.length))
        priceInput =
            TextFieldValue(text = initialPrice, selection = TextRange(initialPrice.length))
        onInputsChanged()
    }

    // Each new amount or price value restarts this effect and cancels the pending delay, so
    // onInputsChanged fires once, a second after the last edit. It is skipped for a deselected or
    // closed option, and while the amount is empty.
    LaunchedEffect(amountInput, priceInput) {
        if (!formEnabled) return@LaunchedEffect
        if (item.isSelected == false || item.isOpen == false || amountInput.text.isEmpty()) return@LaunchedEffect
        // Debounce input changes before notifying
        delay(1.seconds)
        onInputsChanged()
    }

    // Titles are numbered from one, so index 0 shows as 1.
    val position = index + 1
    BoleroSelectionTile(
        inputModifier = null,
        selectable = selectable,
        selected = selected,
        readOnly = isFixedAmount,
        enabled = enabled,
        title = stringResource(
            R.string.corp_action_options_item_title,
            position,
            item.title.orEmpty()
        ),
        optionHelperText = optionHelperText,
        optionDescription = item.description?.takeIf { it.isNotBlank() },
        hasDocument = formEnabled,
        onDocumentClick = { callback(item) }
    ) {
        // The setters write back into this composable's state, which in turn restarts the debounce
        // effect above.
        OptionsSectionContent(
            selectable = selectable,
            option = item,
            showDutchAuction = showDutchAuction,
            isLast = isLast,
            subTitle = subTitle,
            hasDutchOptions = hasDutchOptions,
            controls = controls,
            selected = selected,
            model = model,
            priceInputValue = priceInput,
            onPriceInputChange = { priceInput = it },
            showOptionDetails = showOptionDetails,
            response = data,
            amountInputValue = amountInput,
            onAmountInputChange = { amountInput = it }
        )
    }
}

@Composable
@NonSkippableComposable
@OptIn(ExperimentalLayoutApi::class)
internal fun CorporateActionDetailOptionsInfo(
    option: CorporateActionDetailResponse.Data.Option,
    hasDocument: Boolean,
    showDate: Boolean,
    isEnabled: Boolean,
    expireDateText: String
) {
    val resources = rememberBoleroResources()
    // The 12.dp gap separates the row's items; half of it, 6.dp, is passed to FeeContentSupplier.
    val spacing = remember { 12.dp }
    val halfSpacing = remember { spacing / 2 }
    FlowRow(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Absolute.spacedBy(16.dp),
        horizontalArrangement = Arrangement.Absolute.spacedBy(spacing)
    ) {
        FeeContentSupplier(
            option = option,
            showDate = showDate,
            resources = resources,
            isEnabled = isEnabled,
            hasDocument = hasDocument,
            halfSpacing = halfSpacing,
            expireDateText = expireDateText
        )
    }
}

@Composable
internal fun CorporateActionDetailPriceField(
    inputModifier: Modifier,
    priceValue: TextFieldValue,
    useSelectInput: Boolean,
    option: CorporateActionDetailResponse.Data.Option,
    controls: ScreenControls,
    selected: Boolean,
    model: CorporateActionDetailViewModel,
    onValueChangedCallback: (TextFieldValue) -> Unit
) {
    val priceLabel = stringResource(R.string.corp_action_amount_label)
    // With useSelectInput, pressing the field asks ScreenControls for a price picker and gives it
    // the callback that receives the chosen value; otherwise the price is typed.
    if (useSelectInput) {
        DalveZaSelect(
            inputModifier = inputModifier,
            value = priceValue.text,
            onPressed = { controls.showPriceSelection(option, priceLabel, onValueChangedCallback) },
            maxLines = 1,
            selected = selected,
            label = priceLabel,
            selectionType = InputSelectionType.SLIDE_IN
        )
    } else {
        // The validator rejects every input while the option is not selected and otherwise asks
        // model.isValidPrice. The prefix is null when the option has no Dutch auction.
        BoleroDecimalInput(
            inputModifier = inputModifier,
            value = priceValue,
            onValueChange = { onValueChangedCallback(it) },
            enabled = selected,
            label = priceLabel,
            decimals = 1,
            prefix = option.dutchAuction?.currency,
            inputValidator = { input -> selected && model.isValidPrice(option, input) },
            imeAction = ImeAction.Next
        )
    }
}
