package com.elrodor.bolero.ui.screen.main.home.portfolio.history.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.data.model.error.BoleroServiceError
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.component.common.input.validatedFooter
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.theme.BoleroDimensions

// The components under the names the filter content gives their parameters.

/** The bottom padding that keeps the end of a form clear of the floating apply button. */
internal val BoleroDimensions.bottomSpacing: Dp
    get() = contentPaddingWithFab.dp

/** The error state, for the content that names the error `throwable`. */
@Composable
internal fun showErrorStateComponent(throwable: BoleroServiceError?, modifier: Modifier = Modifier) =
    com.elrodor.bolero.ui.component.common.states.showErrorStateComponent(error = throwable, modifier = modifier)

/**
 * A filter field that opens the full-screen choice of [options]: [title] labels it, [externalValue]
 * is the text it shows, [filterValue] the chosen option and [getExternalLabel] an option's label.
 * The dialog hands the chosen option to [selectedValue].
 */
@Composable
internal fun <T> FilterInputFieldWithFullScreenDialog(
    screenControls: ScreenControls,
    title: String,
    getExternalLabel: @Composable (T) -> String,
    externalValue: String,
    filterValue: T?,
    options: List<T>,
    selectedValue: (Any) -> Unit,
): Unit = com.elrodor.bolero.ui.component.pattern.FilterInputFieldWithFullScreenDialog(
    controls = screenControls,
    label = title,
    optionLabel = getExternalLabel,
    subTitle = externalValue,
    selected = filterValue,
    options = options,
    onSaveClicked = selectedValue,
)

/**
 * A read-only select field showing [externalValue] with the [hint]; a tap runs [selectedValue].
 * The shown text is checked by [validator]: an error shows in the footer and colours the field.
 */
@Composable
internal fun DalveZaSelect(
    modifier: Modifier = Modifier,
    externalValue: String,
    selectedValue: () -> Unit,
    hint: String?,
    selectionType: InputSelectionType,
    validator: @Composable (String) -> DalveZaValidation?,
) {
    val result = validator(externalValue)
    com.elrodor.bolero.ui.component.common.input.DalveZaSelect(
        modifier = modifier,
        value = externalValue,
        onClick = selectedValue,
        hint = hint,
        footer = validatedFooter(null, result),
        isError = result is DalveZaValidation.Error,
        selectionType = selectionType,
    )
}
