package com.elrodor.bolero.ui.screen.main.search.filter.turbo

import androidx.compose.ui.text.input.TextFieldValue
import com.elrodor.bolero.data.model.responses.search.SearchFilter
import com.elrodor.bolero.data.model.responses.search.turbo.SearchTurboFilter
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterHelper
import com.elrodor.bolero.ui.screen.main.search.filter.SearchFilterViewModel

/*
 * The turbo filter's fields under the names the turbo filter screen uses, and the helper, check and
 * callback calls in the screen's argument forms.
 */

/** The turbo type is the type of its underlying. */
val SearchTurboFilter.type: SearchFilter? get() = underlyingType

val SearchTurboFilter.underlyingValue: SearchFilter? get() = underlyingDescription

val SearchTurboFilter.issuer: SearchFilter? get() = issuerName

/** The first range the screen shows is the leverage. */
val SearchTurboFilter.firstRange: SearchFilter? get() = leverageRange

/** The second range the screen shows is the knock-out (stop loss) level. */
val SearchTurboFilter.secondRange: SearchFilter? get() = stopLossRange

/** A slider end label; a missing bound gives an empty label. */
fun SearchFilterHelper.formatAmount(amount: Float?, suffix: String = ""): String = formatAmount(value = amount, suffix = suffix)

/**
 * [SearchFilterHelper.applyRangeInputs] in the turbo screen's names: the clamped limits go to the
 * two limit callbacks and [onRangeChanged] runs once the range is stored.
 */
fun SearchFilterHelper.applyRangeInputs(
    minLimitText: TextFieldValue,
    maxLimitText: TextFieldValue,
    interval: SearchFilter?,
    onMinLimitChanged: (TextFieldValue) -> Unit,
    onMaxLimitChanged: (TextFieldValue) -> Unit,
    onRangeChanged: () -> Unit,
): Unit = applyRangeInputs(
    minInput = minLimitText,
    maxInput = maxLimitText,
    filter = interval,
    updateInput1 = onMinLimitChanged,
    updateInput2 = onMaxLimitChanged,
    applyFilter = onRangeChanged,
)

/** The first pair's check; [strict] asks for the message as well as the mark. */
fun SearchFilterTurboBuilder.validateFirstRange(resources: BoleroResources, strict: Boolean): DalveZaValidation.Error? =
    validateFirstRange(resources, applyDefaults = strict)

fun SearchFilterTurboBuilder.validateSecondRange(resources: BoleroResources, strict: Boolean): DalveZaValidation.Error? =
    validateSecondRange(resources, applyDefaults = strict)

/** The typed limit goes to the view model's turbo input chosen by [type] (4 to 7). */
internal fun ViewModelTextChangeCallback(model: SearchFilterViewModel, type: Int): (TextFieldValue) -> Unit =
    com.elrodor.bolero.ui.screen.main.search.filter.etf.ViewModelTextChangeCallback(model, type)
