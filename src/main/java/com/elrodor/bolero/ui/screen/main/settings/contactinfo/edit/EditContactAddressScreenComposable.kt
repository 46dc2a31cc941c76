/*
 * Calls one of the address composables again with the stored view model: CityFields for kind 0,
 * StreetNumberFields for kind 2, and ContactAddressContent otherwise. The changed argument is
 * ignored. Instead, the stored changedBits with bit 1 set go through updateChangedFlags, an
 * internal runtime function that the file-level suppression makes reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package com.elrodor.bolero.ui.screen.main.settings.contactinfo.edit

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class EditContactAddressScreenComposable(val viewModel: EditContactAddressViewModel, val changedBits: Int, val kind: Int): (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> { CityFields(viewModel, composer, updateChangedFlags(changedBits.or(1))) }
            1 -> { ContactAddressContent(viewModel, composer, updateChangedFlags(changedBits.or(1))) }
            2 -> { StreetNumberFields(viewModel, composer, updateChangedFlags(changedBits.or(1))) }
            else -> { ContactAddressContent(viewModel, composer, updateChangedFlags(changedBits.or(1))) }
        }
    }
}
