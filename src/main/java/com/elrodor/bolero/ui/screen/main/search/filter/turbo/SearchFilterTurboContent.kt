/*
 * Renders the turbo search filter: it prepares the controller when the content enters composition,
 * then shows an error, a loading indicator or the filter form, depending on the controller's
 * state. The form is built from the view model's turboBuilder. Up to four select fields write the
 * user's choice into the turboController's selected values. Two optional range sections each pair
 * a min and a max decimal input with a range slider. The typed limits live in the builder's input
 * values, and applyFirstRangeInput and applySecondRangeInput hand them to
 * SearchFilterHelper.applyRangeInputs only after strict validation returns null.
 */
package com.elrodor.bolero.ui.screen.main.search.filter.turbo

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTag
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.rememberBoleroResources
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.component.common.input.decimalInput
import com.elrodor.bolero.ui.component.common.slider.BoleroRangeSliderComponent
import com.elrodor.bolero.ui.component.common.states.loadingState
import com.elrodor.bolero.ui.component.common.states.showErrorStateComponent
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterHelper
import com.elrodor.bolero.ui.screen.main.search.filter.KeyboardActionHandler
import com.elrodor.bolero.ui.screen.main.search.filter.ValidationFunction
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel
import com.elrodor.bolero.ui.screen.main.search.filter.component.SearchSelectField
import com.elrodor.bolero.ui.screen.main.search.filter.etf.ViewModelTextChangeCallback
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun ColumnScope.SearchFilterTurboContent(
    controls: ScreenControls,
    viewModel: SearchFilterViewModel,
) {
    // Keyed on viewModel, so this runs when the content enters composition and runs again only if
    // a different view model is passed. screenControls is assigned before the state check, so the
    // controller already holds the current controls when a reload starts. A state that is already
    // Success is kept, so coming back to this content does not reload.
    LaunchedEffect(viewModel) {
        viewModel.turboController.let { controller ->
            controller.screenControls = controls
            if (controller.state.value !is NetworkDataState.Success) {
                controller.reload()
            }
        }
    }
    // Read once per composition, so the whole when works on one snapshot of the state, and the
    // smart cast in the Error branch lets state.error be read.
    val state = viewModel.turboController.state.value
    when (state) {
        is NetworkDataState.Success -> SearchFilterTurboFilters(viewModel, controls)
        is NetworkDataState.Error -> showErrorStateComponent(
            error = state.error,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(16.dp)
        )
        is NetworkDataState.Loading -> loadingState(Modifier.fillMaxSize().padding(16.dp))
    }
}

@Composable
fun SearchFilterTurboFilters(model: SearchFilterViewModel, screenControls: ScreenControls) {
    // If either the builder or its turboBuilder is null, the function returns before emitting
    // anything, so no fields, spacers or range sections appear.
    val turboBuilder = model.builder?.turboBuilder ?: return
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A field shows only when its filter entry exists and visible is exactly true. A null
        // entry or a null visible flag both hide it.
        if (turboBuilder.filter.type?.visible == true) {
            SearchSelectField(
                screenControls,
                turboBuilder.filter.type,
                stringResource(2131822373),
                onValueChange = { value ->
                    model.turboController.selectedType.value = value
                }
            )
        }
        // Underlying and issuer are the two fields that pass an analytics screen and fire
        // TrackEventAction, with codes 0 and 1. On each change the selection is stored in the
        // controller first, and the action is invoked after that.
        if (turboBuilder.filter.underlyingValue?.visible == true) {
            SearchSelectField(
                controls = screenControls,
                filter = turboBuilder.filter.underlyingValue,
                label = stringResource(2131822374),
                analyticsScreen = AnalyticsScreen.TrackSearchTurboUnderlyingValueScreen(),
                onValueChange = { value ->
                    model.turboController.selectedUnderlying.value = value
                    TrackEventAction(screenControls, model, 0).invoke()
                }
            )
        }
        if (turboBuilder.filter.issuer?.visible == true) {
            SearchSelectField(
                screenControls,
                turboBuilder.filter.issuer,
                stringResource(2131822369),
                analyticsScreen = AnalyticsScreen.TrackSearchTurboIssuerScreen(),
                onValueChange = { value ->
                    model.turboController.selectedIssuer.value = value
                    TrackEventAction(screenControls, model, 1).invoke()
                }
            )
        }
        // Long/short, like type, only stores the selection. It has no analytics screen and no
        // track action.
        if (turboBuilder.filter.longShort?.visible == true) {
            SearchSelectField(
                screenControls,
                turboBuilder.filter.longShort,
                stringResource(2131822371),
                analyticsScreen = AnalyticsScreen.TrackSearchTurboLongShortScreen(),
                onValueChange = { value ->
                    model.turboController.selectedLongShort.value = value
                }
            )
        }
    }
    // The spacer and the range sections are emitted after the padded Column, not inside it. They
    // are placed by the enclosing layout, without that Column's 16dp spacing, and each range
    // section brings its own padded Column.
    Spacer(modifier = Modifier.height(32.dp))
    // Each range section that is visible is followed by its own 32dp spacer. With both sections
    // visible, there are 32dp after the selects, 32dp after the first range and 32dp after the
    // second.
    if (turboBuilder.filter.firstRange?.visible == true) {
        FirstRangeFilter(turboBuilder, model)
        Spacer(modifier = Modifier.height(32.dp))
    }
    if (turboBuilder.filter.secondRange?.visible == true) {
        SecondRangeFilter(turboBuilder, model)
        Spacer(modifier = Modifier.height(32.dp))
    }
}

/**
 * Renders the first range section: two decimal fields bound to firstMinInput and firstMaxInput,
 * and a slider bound to firstRange that takes initialRange as its previous range.
 */
@Composable
fun FirstRangeFilter(
    turboBuilder: SearchFilterTurboBuilder,
    model: SearchFilterViewModel
) {
    val resources = rememberBoleroResources()
    // Nothing to show without a first range in the filter.
    if (turboBuilder.filter.firstRange == null) return
    // The fields show the builder's current input text. Typing goes through
    // ViewModelTextChangeCallback to the view model, not into these locals.
    val minLimit = turboBuilder.firstMinInput.value
    val maxLimit = turboBuilder.firstMaxInput.value
    val isMinLimitEnabled = turboBuilder.filter.firstRange != null
    val isMaxLimitEnabled = turboBuilder.filter.firstRange != null
    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.semantics { testTag = "Etf:FirstRangeFilter:Text" },
            text = stringResource(2131822370),
            style = BoleroTheme.typography.subtitle,
        )
        // Both inputs use weight 1f, so they split the row equally after the 16dp gap. For
        // example, a 328dp row gives each field 156dp.
        Row(
            modifier = Modifier
                .fillMaxWidth(1f),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Each input carries two codes: one for ViewModelTextChangeCallback, and one shared by
            // ValidationFunction and KeyboardActionHandler, so validation and the Done key address
            // the same field. Here the min field uses 5 and 0, and the max field uses 6 and 1.
            decimalInput(
                modifier = Modifier.weight(1f),
                value = minLimit,
                onValueChanged = ViewModelTextChangeCallback(
                    model = model,
                    type = 5,
                ),
                enabled = isMinLimitEnabled,
                label = stringResource(2131821230),
                isError = ValidationFunction(
                    turboBuilder = turboBuilder,
                    resources = resources,
                    type = 0,
                ),
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(
                    KeyboardActionHandler(
                        turboBuilder = turboBuilder,
                        resources = resources,
                        model = model,
                        type = 0,
                    )
                )
            )
            decimalInput(
                modifier = Modifier.weight(1f),
                value = maxLimit,
                onValueChanged = ViewModelTextChangeCallback(
                    model = model,
                    type = 6,
                ),
                enabled = isMaxLimitEnabled,
                label = stringResource(2131821263),
                isError = ValidationFunction(
                    turboBuilder = turboBuilder,
                    resources = resources,
                    type = 1,
                ),
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(
                    KeyboardActionHandler(
                        turboBuilder = turboBuilder,
                        resources = resources,
                        model = model,
                        type = 1,
                    )
                )
            )
        }
        // The slider's end labels come from the filter's minMaxRange bounds, not from the typed
        // inputs, and a missing range passes null amounts to formatAmount. The end label sets an
        // explicit empty suffix, while the start label relies on formatAmount's default.
        val interval = turboBuilder.filter.firstRange?.minMaxRange
        val startLabel =
            SearchFilterHelper.formatAmount(interval?.from)
        val endLabel = SearchFilterHelper.formatAmount(
            amount = interval?.to,
            suffix = "",
        )
        // Remembered on turboBuilder, so the slider gets the same handler instance across
        // recompositions and a new one only when the builder changes. ApplyRangeAction below is
        // created anew on each recomposition. This section passes code 1 to both.
        val onRangeChange = remember(turboBuilder) { SliderRangeHandler(turboBuilder, 1) }
        BoleroRangeSliderComponent(
            leftLabel = startLabel,
            rightLabel = endLabel,
            range = turboBuilder.firstRange.value,
            onRangeChange = onRangeChange,
            previousRange = turboBuilder.initialRange.value,
            onStopTrackingTouch = ApplyRangeAction(turboBuilder, model, 1),
        )
    }
}

// Pushes the typed first-range limits to the controller once they validate.
fun applyFirstRangeInput(
    turboBuilder: SearchFilterTurboBuilder,
    resources: BoleroResources,
    model: SearchFilterViewModel,
) {
    // A non-null result from validateFirstRange is treated as a failure and stops here, so the
    // controller is not touched.
    if (turboBuilder.validateFirstRange(resources, strict = true) != null) return
    // The interval is taken from the controller's own searchFilterBuilder, not from the
    // turboBuilder parameter. The limit callbacks use TextChangeHandler codes 0 and 1, and the
    // range callback uses ControllerAction code 0.
    model.turboController.let { controller ->
        SearchFilterHelper.applyRangeInputs(
            minLimitText = turboBuilder.firstMinInput.value,
            maxLimitText = turboBuilder.firstMaxInput.value,
            interval = controller.searchFilterBuilder.turboBuilder.filter.firstRange,
            onMinLimitChanged = TextChangeHandler(controller, 0),
            onMaxLimitChanged = TextChangeHandler(controller, 1),
            onRangeChanged = ControllerAction(controller, 0),
        )
    }
}

/**
 * Same layout as FirstRangeFilter, applied to the second range. The fields are bound to
 * secondMinInput and secondMaxInput, and the slider is bound to secondRange, with previousRange
 * instead of initialRange as its previous range.
 */
@Composable
fun SecondRangeFilter(
    turboBuilder: SearchFilterTurboBuilder,
    model: SearchFilterViewModel,
) {
    val resources = rememberBoleroResources()
    // Nothing to show without a second range in the filter.
    if (turboBuilder.filter.secondRange == null) return
    val minLimit = turboBuilder.secondMinInput.value
    val maxLimit = turboBuilder.secondMaxInput.value
    val isMinLimitEnabled = turboBuilder.filter.secondRange != null
    val isMaxLimitEnabled = turboBuilder.filter.secondRange != null

    Column(
        modifier = Modifier.padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Text(
            modifier = Modifier.semantics { testTag = "Etf:SecondRangeFilter:Text" },
            text = stringResource(2131822372),
            style = BoleroTheme.typography.subtitle,
        )

        Row(
            modifier = Modifier.fillMaxWidth(1f),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The min field of the second range uses text callback code 7, and code 2 for both
            // validation and the keyboard.
            decimalInput(
                modifier = Modifier.weight(1f),
                value = minLimit,
                onValueChanged = ViewModelTextChangeCallback(
                    model = model,
                    type = 7,
                ),
                enabled = isMinLimitEnabled,
                label = stringResource(2131821230),
                isError = ValidationFunction(
                    turboBuilder = turboBuilder,
                    resources = resources,
                    type = 2,
                ),
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(
                    KeyboardActionHandler(
                        turboBuilder = turboBuilder,
                        resources = resources,
                        model = model,
                        type = 2,
                    )
                )
            )
            // The max field of the second range uses text callback code 4, and code 3 for both
            // validation and the keyboard.
            decimalInput(
                modifier = Modifier.weight(1f),
                value = maxLimit,
                onValueChanged = ViewModelTextChangeCallback(
                    model = model,
                    type = 4,
                ),
                enabled = isMaxLimitEnabled,
                label = stringResource(2131821263),
                isError = ValidationFunction(
                    turboBuilder = turboBuilder,
                    resources = resources,
                    type = 3,
                ),
                imeAction = ImeAction.Done,
                keyboardActions = KeyboardActions(
                    KeyboardActionHandler(
                        turboBuilder = turboBuilder,
                        resources = resources,
                        model = model,
                        type = 3,
                    )
                )
            )
        }

        // As in the first section, the labels show the filter's fixed bounds, and only the end
        // label sets an empty suffix.
        val secondInterval = turboBuilder.filter.secondRange?.minMaxRange
        val secondStartLabel =
            SearchFilterHelper.formatAmount(secondInterval?.from)
        val secondEndLabel = SearchFilterHelper.formatAmount(
            amount = secondInterval?.to,
            suffix = "",
        )
        // This section passes code 0 to both SliderRangeHandler and ApplyRangeAction, where the
        // first section passes 1.
        val onSecondRangeChange = remember(turboBuilder) { SliderRangeHandler(turboBuilder, 0) }
        BoleroRangeSliderComponent(
            leftLabel = secondStartLabel,
            rightLabel = secondEndLabel,
            range = turboBuilder.secondRange.value,
            onRangeChange = onSecondRangeChange,
            previousRange = turboBuilder.previousRange.value,
            onStopTrackingTouch = ApplyRangeAction(turboBuilder, model, 0),
        )
    }
}

// Pushes the typed second-range limits to the controller once they validate.
fun applySecondRangeInput(
    turboBuilder: SearchFilterTurboBuilder,
    resources: BoleroResources,
    model: SearchFilterViewModel,
) {
    // Both texts are captured before validateSecondRange is called, so the values applied below
    // are the ones read at this point.
    val minLimitText = turboBuilder.secondMinInput.value
    val maxLimitText = turboBuilder.secondMaxInput.value
    // Any non-null validation result aborts the call before the controller is touched, as for the
    // first range.
    if (turboBuilder.validateSecondRange(resources, strict = true) != null) return
    // Uses TextChangeHandler codes 2 and 3 and ControllerAction code 1. The interval is the
    // secondRange of the controller's own builder.
    model.turboController.let { controller ->
        SearchFilterHelper.applyRangeInputs(
            minLimitText = minLimitText,
            maxLimitText = maxLimitText,
            interval = controller.searchFilterBuilder.turboBuilder.filter.secondRange,
            onMinLimitChanged = TextChangeHandler(controller, 2),
            onMaxLimitChanged = TextChangeHandler(controller, 3),
            onRangeChanged = ControllerAction(controller, 1),
        )
    }
}
