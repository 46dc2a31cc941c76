/*
 * Handles the value picked in a strike sheet. It closes the dialog and, only when the value
 * differs from the filter builder's current bound, stores it and refetches options for iwNotation.
 * A caseIndex of 0 sets minStrike from a Long?, and any other caseIndex sets maxStrike from a
 * String?.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options

import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet

class HotspotOptionsSheetCallback(
    private val dialog: BoleroComposeSheet,
    private val viewModel: HotspotOptionsViewModel,
    private val iwNotation: String,
    private val caseIndex: Int,
) : (Any?) -> Unit {
    override fun invoke(it: Any?) {
        when (caseIndex) {
            0 -> {
                val input = it as Long?
                dialog.dismiss()
                // An unchanged pick, null included, skips the fetch, so re-selecting the same
                // bound sends no request.
                if (input != viewModel.filterBuilder.minStrike.value) {
                    viewModel.filterBuilder.minStrike.value = input
                    viewModel.fetchOptions(iwNotation)
                }
            }
            else -> {
                val input = it as String?
                dialog.dismiss()
                if (input != viewModel.filterBuilder.maxStrike.value) {
                    viewModel.filterBuilder.maxStrike.value = input
                    viewModel.fetchOptions(iwNotation)
                }
            }
        }
    }
}
