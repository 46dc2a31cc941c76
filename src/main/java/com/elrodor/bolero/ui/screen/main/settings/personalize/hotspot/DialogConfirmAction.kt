/*
 * Handles the dialog's confirm: it hands the tab and option list to storeInsights, which keeps
 * only the selected ones, and then dismisses the dialog.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeDialog
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight

class DialogConfirmAction(
    private val viewModel: PersonalizeHotspotViewModel,
    private val tab: PersonalizeHotspotTab,
    private val options: SnapshotStateList<PersonalizationOption<HotspotInsight>>,
    private val dialog: BoleroComposeDialog,
) : () -> Unit {
    override fun invoke() {
        // No selection check happens here, so an empty selection is stored as well.
        viewModel.storeInsights(tab, options)
        dialog.dismiss()
    }
}
