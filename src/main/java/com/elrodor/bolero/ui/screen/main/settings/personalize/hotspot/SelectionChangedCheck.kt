/*
 * Reports whether the screen holds unsaved changes. It compares the live option list with the
 * loaded Success data, then checks each option's selection against its initial state.
 */
package com.elrodor.bolero.ui.screen.main.settings.personalize.hotspot

import androidx.compose.runtime.snapshots.SnapshotStateList
import com.elrodor.bolero.data.model.local.personalization.PersonalizationOption
import com.elrodor.bolero.data.state.NetworkDataState
import com.elrodor.bolero.ui.screen.main.hotspot.insights.HotspotInsight

class SelectionChangedCheck(
    private val options: SnapshotStateList<PersonalizationOption<HotspotInsight>>,
    private val state: NetworkDataState.Success<List<PersonalizationOption<HotspotInsight>>>,
) : () -> Boolean {
    // Changed when the options differ from the loaded data or any selection was toggled.
    override fun invoke(): Boolean {
        // Compares element by element with equals, so a different order or count counts as
        // changed.
        if (options.toList() != state.data) {
            return true
        }
        return options.any { it.selectedState.value != it.initialState }
    }
}
