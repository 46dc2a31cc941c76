package com.elrodor.bolero.ui.screen.main.search.filter

import androidx.compose.foundation.text.KeyboardActionScope
import com.elrodor.bolero.data.provider.BoleroResources
import com.elrodor.bolero.ui.component.common.input.model.DalveZaValidation
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.KeyboardActionHandler as TurboKeyboardAction
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.SearchFilterTurboBuilder
import com.elrodor.bolero.ui.screen.main.search.filter.turbo.ValidationFunction as TurboValidation

/*
 * The turbo limit inputs' check and keyboard action in the argument names the turbo filter screen
 * uses; [type] picks the input as in the classes they build.
 */

internal fun ValidationFunction(
    turboBuilder: SearchFilterTurboBuilder,
    resources: BoleroResources,
    type: Int,
): (String) -> DalveZaValidation.Error? = TurboValidation(turboBuilder, resources, type)

internal fun KeyboardActionHandler(
    turboBuilder: SearchFilterTurboBuilder,
    resources: BoleroResources,
    model: SearchFilterViewModel,
    type: Int,
): (KeyboardActionScope) -> Unit = TurboKeyboardAction(turboBuilder, resources, model, type)
