/*
 * Shows a text reset action in a header row, but only while the options view model's filter
 * builder reports a valid filter; a tap sets the strike state passed in to null. The class wraps
 * the same composable as a function of RowScope, Composer and Int, so a header can call it like
 * any composable slot lambda.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.filter

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.compose.composeWith
import com.elrodor.bolero.R as OptionsR
import com.elrodor.bolero.data.model.local.hotspot.options.OptionStrike
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel
import com.elrodor.bolero.ui.theme.BoleroTheme

@Composable
fun RowScope.HotspotOptionsFilterHeaderAction(
    viewModel: HotspotOptionsViewModel,
    selectedStrike: MutableState<OptionStrike?>,
) {
    // Comparing with true also hides the action when the value is null.
    if (viewModel.filterBuilder.isFilterValid.value == true) {
        // Remembered once, so recompositions give BoleroAction the same click lambda, which keeps
        // the state passed on first composition.
        val newSelectedStrike = remember {
            {
                selectedStrike.value = null
            }
        }

        BoleroAction(
            type = BoleroActionType.Text(
                text = stringResource(OptionsR.string.options_filters_reset)
            ),
            color = BoleroTheme.colors.headerAction,
            onClick = newSelectedStrike
        )
    }
}

/**
 * [HotspotOptionsFilterHeaderAction] as the compiled filter header (FilterHeaderContent) holds it:
 * the header's action slot.
 */
class HotspotOptionsFilterHeaderAction(
    private val viewModel: HotspotOptionsViewModel,
    private val selectedStrike: MutableState<OptionStrike?>,
) : Function3<RowScope, Composer, Int, Unit> {
    /**
     * The changed flags are not passed on.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) =
        composeWith(composer) { scope.HotspotOptionsFilterHeaderAction(viewModel, selectedStrike) }
}
