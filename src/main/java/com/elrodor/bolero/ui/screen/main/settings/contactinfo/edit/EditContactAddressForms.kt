@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.invokeComposable
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.theme.BoleroDimensions

/*
 * The forms in which the address screen's lambdas call its parts: the compiled form of the field
 * composables and the save action of the form.
 */

/** The bottom padding that keeps the last field clear of the floating save button. */
internal val BoleroDimensions.screenPadding: Dp
    get() = contentPaddingWithFab.dp

/** Sends the edited address, based on the loaded contact info, for signing. */
internal suspend fun EditContactAddressViewModel.onSaveButtonClicked() = saveContactAddress(this)

fun CityFields(screenModel: EditContactAddressViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { CityFields(screenModel) }

fun StreetNumberFields(screenModel: EditContactAddressViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { StreetNumberFields(screenModel) }

fun ContactAddressContent(screenModel: EditContactAddressViewModel, composer: Composer, changed: Int) =
    invokeComposable(composer) { ContactAddressContent(screenModel) }
