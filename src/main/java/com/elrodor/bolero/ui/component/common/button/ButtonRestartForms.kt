package com.elrodor.bolero.ui.component.common.button

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import app.compose.composeWith
import com.elrodor.bolero.data.model.responses.corpactions.CorporateActionDetailResponse
import com.elrodor.bolero.ui.component.common.Placement
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.CorporateActionDetailViewModel
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.CorporateActionDetailAmountField
import com.elrodor.bolero.ui.screen.main.communication.corpactions.detail.component.CorporateActionDetailPriceField as priceField

/*
 * The button composables in the form their restart lambdas (BoleroButtonContent, BoleroFabContent,
 * BoleroActionUpdateScope, ...) call them: the arguments the lambda captured, in declaration order,
 * then the caller's composer and changed/default words. The captured values already hold the
 * defaults the first call filled in, so each form passes them all; the words are not read (the
 * composable runs again in the caller's composition, see composeWith).
 */

@Suppress("UNUSED_PARAMETER")
internal fun BoleroButton(
    modifier: Modifier, type: BoleroButtonType, text: String, leadingIcon: Int?, trailingIcon: Int?, placement: Placement,
    enabled: Boolean, selected: Boolean, fullWidth: Boolean, loading: Boolean, color: Color?, onClick: () -> Unit,
    composer: Composer, changed: Int, changed1: Int, default: Int,
) = composeWith(composer) {
    BoleroButton(modifier, type, text, leadingIcon, trailingIcon, placement, enabled, selected, fullWidth, loading, color, onClick)
}

@Suppress("UNUSED_PARAMETER")
internal fun ContainedButton(
    modifier: Modifier, text: String, leadingIcon: Int?, trailingIcon: Int?, color: Color?, placement: Placement,
    enabled: Boolean, selected: Boolean, fullWidth: Boolean, loading: Boolean, onClick: () -> Unit,
    composer: Composer, changed: Int, changed1: Int,
) = composeWith(composer) {
    ContainedButton(modifier, text, leadingIcon, trailingIcon, color, placement, enabled, selected, fullWidth, loading, onClick)
}

@Suppress("UNUSED_PARAMETER")
internal fun OutlinedButton(
    modifier: Modifier, text: String, leadingIcon: Int?, trailingIcon: Int?, color: Color?, placement: Placement,
    enabled: Boolean, selected: Boolean, fullWidth: Boolean, loading: Boolean, onClick: () -> Unit,
    composer: Composer, changed: Int, changed1: Int,
) = composeWith(composer) {
    OutlinedButton(modifier, text, leadingIcon, trailingIcon, color, placement, enabled, selected, fullWidth, loading, onClick)
}

@Suppress("UNUSED_PARAMETER")
internal fun TextButton(
    modifier: Modifier, text: String, leadingIcon: Int?, trailingIcon: Int?, color: Color?, placement: Placement,
    enabled: Boolean, selected: Boolean, fullWidth: Boolean, loading: Boolean, onClick: () -> Unit,
    composer: Composer, changed: Int, changed1: Int,
) = composeWith(composer) {
    TextButton(modifier, text, leadingIcon, trailingIcon, color, placement, enabled, selected, fullWidth, loading, onClick)
}

/** The button text with its colour as a packed value. */
@Suppress("UNUSED_PARAMETER")
internal fun ButtonText(text: String, textColor: Long, enabled: Boolean, composer: Composer, changed: Int) =
    composeWith(composer) { ButtonText(text, Color(textColor.toULong()), enabled) }

/** The floating action button with its content as a compiled composable lambda. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun BoleroFloatingActionButton(
    modifier: Modifier, fab: BoleroFabType, enabled: Boolean, content: Function2<Composer, Int, Unit>?, onClick: () -> Unit,
    composer: Composer, changed: Int, default: Int,
) = composeWith(composer) {
    BoleroFloatingActionButton(modifier, fab, enabled, content as (@Composable () -> Unit)?, onClick)
}

/** The action with its colour as a packed value. */
@Suppress("UNUSED_PARAMETER")
internal fun BoleroAction(
    modifier: Modifier, type: BoleroActionType, selected: Boolean, enabled: Boolean, color: Long, style: TextStyle?, onClick: () -> Unit,
    composer: Composer, changed: Int, default: Int,
) = composeWith(composer) {
    BoleroAction(modifier, type, selected, enabled, Color(color.toULong()), style, onClick)
}

/** The floating action area; [expanded] is the lambda that tells whether it is open. */
@Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
internal fun BoleroFloatingActionArea(
    modifier: Modifier, text: String, highlighted: Boolean, enabled: Boolean, expanded: Function0<Unit>,
    primaryAction: BoleroFloatingActionAreaAction, secondaryAction: BoleroFloatingActionAreaAction,
    onExpansionStateChange: Function1<Boolean, Unit>, composer: Composer, changed: Int,
) = composeWith(composer) {
    BoleroFloatingActionArea(modifier, text, highlighted, enabled, expanded as () -> Boolean, primaryAction, secondaryAction, onExpansionStateChange)
}

/** The corporate-action amount field (CorporateActionDetailAmountField), in its arguments' order. */
@Suppress("UNUSED_PARAMETER")
internal fun CorporateActionDetailAmountInput(
    modifier: Modifier, value: TextFieldValue, label: String, option: CorporateActionDetailResponse.Data.Option, isLast: Boolean,
    response: CorporateActionDetailResponse, selected: Boolean, onValueChange: Function1<TextFieldValue, Unit>,
    composer: Composer, changed: Int,
) = composeWith(composer) {
    CorporateActionDetailAmountField(modifier, value, label, option, isLast, response, selected, onValueChange)
}

/** The corporate-action price field, in the order of its first form. */
@Suppress("UNUSED_PARAMETER")
internal fun CorporateActionDetailPriceField(
    modifier: Modifier, value: TextFieldValue, useSelectInput: Boolean, option: CorporateActionDetailResponse.Data.Option,
    controls: ScreenControls, selected: Boolean, model: CorporateActionDetailViewModel,
    onValueChange: Function1<TextFieldValue, Unit>, composer: Composer, changed: Int,
) = composeWith(composer) {
    priceField(
        inputModifier = modifier, priceValue = value, useSelectInput = useSelectInput, option = option,
        controls = controls, selected = selected, model = model, onValueChangedCallback = onValueChange,
    )
}
