/*
 * Composable that draws the second order-form step: an item selector, a row of validity checkboxes
 * and, for some validities, a date field. It reads and writes the form builder held by the order
 * view model, and picking a validity asks the model for a new estimation. When the model reports
 * that the second step is skipped, none of these fields are drawn. Validator results for the
 * selector and the date field are turned into assistive-text footers by validationFooter.
 */
package com.elrodor.bolero.ui.screen.main.orders.steps

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import app.ui.callbacks.ScreenActionLambda
import com.elrodor.bolero.R
import com.elrodor.bolero.data.model.responses.orders.form.OrderFormResponse
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.data.util.format.DateFormatter
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.input.model.DalveZaFooter
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.component.common.checkbox.boleroCheckbox
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.orders.OrderViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
internal fun OrderFormStep2Screen(
    modifier: Modifier,
    controls: ScreenControls,
    scrollState: ScrollState,
    model: OrderViewModel,
    data: OrderFormResponse,
) {
    val context = LocalContext.current
    // With no form builder yet, the composable returns before composing anything, including the
    // analytics effect below.
    val builder = model.formBuilder.value ?: return

    // Keyed on the model, so the screen is tracked once per model instance and not again on each
    // recomposition.
    LaunchedEffect(model) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackOrderStep2Screen(
                "order_step2",
                arrayListOf<AnalyticsScreenParameters.ScreenParameters>(
                    AnalyticsScreenParameters.OrderItemNameParameter(data.iwNotation.orEmpty())
                )
            )
        )
    }

    Column(
        modifier = modifier
            .verticalScroll(scrollState)
            .padding(16.dp)
    ) {
        // The skip check is repeated in each block below, so every field hides or shows together
        // when the model's answer changes.
        if (!model.getSkipSecondStep()) {
            // The selector is disabled when the builder has no options. With no selected item, it
            // shows the no-results string.
            DalveZaSelect(
                modifier = Modifier.fillMaxWidth(),
                label = stringResource(R.string.order_estimation_dialog_for),
                value = builder.selectedItem.value ?: stringResource(R.string.order_search_no_results),
                onClick = OrderStepDialogLauncher(controls, builder, model, 3),
                selectionType = InputSelectionType.SLIDE_IN,
                footer = validationFooter(BestExecutionValidator(model)("")),
                enabled = builder.options.isNotEmpty()
            )

            Spacer(Modifier.height(16.dp))
        }

        // Cached per form type, so filtering and sorting rerun only when the builder's form type
        // changes. Entries without a validity type are dropped, and the rest are ordered by that
        // enum's ordinal: types with ordinals 2 and 0 appear as 0 then 2. The list is null when
        // the step is skipped or no form type is set, and then no checkboxes appear.
        val allowedValidities = if (!model.getSkipSecondStep()) {
            remember(builder.getFormType()) {
                builder.getFormType()?.validities
                    ?.filter { it.validityType != null }
                    ?.sortedBy { it.validityType?.ordinal }
            }
        } else {
            null
        }

        if (!model.getSkipSecondStep()) {
            Text(
                text = stringResource(R.string.order_form_validity),
                style = BoleroTheme.typography.body,
            )

            Spacer(Modifier.height(8.dp))

            FlowRow(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Absolute.spacedBy(32.dp),
                verticalArrangement = Arrangement.Absolute.spacedBy(8.dp),
            ) {
                // A checkbox is checked only when its validity equals the builder's current one.
                // Unchecking is ignored, so the boxes behave like a single-choice group that
                // always keeps the last pick.
                allowedValidities?.forEach { validity ->
                    boleroCheckbox(
                        modifier = Modifier.fillMaxWidth(),
                        content = { Text(text = validity.type) },
                        checked = validity == builder.getValidity(),
                        onCheckChange = { isChecked ->
                            if (isChecked) {
                                // The new validity is stored before the estimation is requested,
                                // so the fetch is started only after the choice is recorded.
                                builder.validity.value = validity
                                model.fetchEstimation(null)
                            }
                        }
                    )
                }
            }

            Spacer(Modifier.height(16.dp))
        }

        // Date input, only shown when the selected validity allows picking a date
        val type = builder.getValidity()?.validityDate
        if (!model.getSkipSecondStep() && type != null && type.visible) {
            DalveZaSelect(
                value = builder.amount.value?.let {
                    DateFormatter.formatDate(it)
                } ?: "",
                onClick = { ScreenActionLambda(builder, controls, context, model, 6)() },
                selectionType = InputSelectionType.DATE,
                footer = validationFooter(ValidityDateValidator(model)(""))
            )
        }
    }
}

/** The error of a field, shown as the assistive text under it; no error shows none. */
internal fun validationFooter(error: DalveZaValidation.Error?): DalveZaFooter? =
    error?.content?.let { DalveZaFooter(DalveZaFooter.AssistiveLabel.AnnotatedStringLabel(it)) }
