/*
 * Confirms a hotspot insight selection. If at least one option is selected, it passes the tab and
 * options to the view model's storeInsights. Otherwise it opens a dialog built from
 * PersonalizeHotspotDialogContent and stores nothing.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot

import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.snapshots.SnapshotStateList
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight

class ConfirmSelectionAction(
    private val options: SnapshotStateList<PersonalizationOption<HotspotInsight>>,
    private val viewModel: PersonalizeHotspotViewModel,
    private val tab: PersonalizeHotspotTab,
    private val controls: ScreenControls,
) : () -> Unit {
    override fun invoke() {
        // An empty options list also fails this check, so it takes the dialog path too.
        if (!options.any { it.selectedState.value }) {
            controls.dialogController.showDialog(false) {
                PersonalizeHotspotDialogContent(viewModel, tab, options).invoke(this, it, currentComposer, 0)
            }
            return
        }
        viewModel.storeInsights(tab, options)
    }
}
