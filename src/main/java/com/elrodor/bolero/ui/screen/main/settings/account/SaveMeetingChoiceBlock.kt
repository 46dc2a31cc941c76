/*
 * Wraps saving a meeting choice as a suspend call: invoking it collects the view model's data
 * source state flow in the given scope, with a collector built from the new and previous choice.
 */
package com.elrodor.bolero.ui.screen.main.settings.account

import com.elrodor.bolero.data.model.local.settings.CorporateActionMeetingChoice
import com.elrodor.bolero.ui.ext.collectFlow
import kotlinx.coroutines.CoroutineScope

internal class SaveMeetingChoiceBlock(
    private val viewModel: AccountViewModel,
    private val newChoice: CorporateActionMeetingChoice?,
    private val oldChoice: CorporateActionMeetingChoice?
) {
    suspend operator fun invoke(scope: CoroutineScope): Unit = viewModel.dataSource.stateFlow.collectFlow(
        scope = scope,
        collector = saveMeetingChoiceCollector(
            viewModel = viewModel,
            newChoice = newChoice,
            oldChoice = oldChoice
        )
    )
}
