/*
 * Edits a draft strike filter for hotspot options and applies it only on request. The draft lives
 * in remembered local state seeded from the filter builder. The select field shows it, while the
 * strike sheet and the header's reset action write it. Only the apply button copies it into
 * filterBuilder.selectedStrike, then logs an event and pops the back stack, so leaving any other
 * way drops the draft and leaves the builder as it was. Screen tracking runs from a LaunchedEffect
 * keyed on the view model.
 */
package com.elrodor.bolero.ui.screen.main.hotspot.options.filter

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.R as OptionsR
import com.elrodor.bolero.data.model.local.hotspot.options.OptionStrike
import com.elrodor.bolero.data.provider.analytics.AnalyticsEvent
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.data.provider.analytics.parameters.AnalyticsScreenParameters
import com.elrodor.bolero.ui.component.common.button.BoleroButton
import com.elrodor.bolero.ui.component.common.container.BoleroScaffold
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.component.common.text.TextComposableFactory
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.hotspot.options.HotspotOptionsViewModel
import com.elrodor.bolero.ui.screen.shared.selection.dialog.selectionSheet

@Composable
fun HotspotOptionsFilterScreen(
    controls: ScreenControls,
    model: HotspotOptionsViewModel,
    iwNotation: String,
) {
    val scrollState = rememberScrollState()

    // There is no remember key, so the draft is read from the builder once per entry into
    // composition, and later builder changes do not reach it while the screen stays shown.
    val selectedStrike = remember { mutableStateOf(model.filterBuilder.getSelectedStrike()) }

    // Keyed on model, so recomposition does not track the screen again; only a new view model
    // instance restarts it.
    LaunchedEffect(model) {
        controls.analyticsProvider.trackScreen(
            AnalyticsScreen.TrackHotspotOptionCrossFilterScreen(
                "hotspot_optioncross_filter",
                mutableListOf<AnalyticsScreenParameters.ScreenParameters>(
                    AnalyticsScreenParameters.ItemNameParameter(
                        iwNotation
                    )
                )
            )
        )
    }

    // The header gets the same draft state object, so its reset clears the draft here and the
    // select field updates at once.
    BoleroScaffold(
        topBar = {
            FilterHeaderContent(model, selectedStrike, controls).invoke(currentComposer, 0)
        },
        content = {
            Box(modifier = Modifier.fillMaxSize().padding(it)) {
                Column(
                    modifier = Modifier.fillMaxSize().verticalScroll(scrollState)
                        .padding(horizontal = 16.dp, vertical = 24.dp),
                ) {
                    // Shown in the field for a null strike, and used as the label of the sheet's
                    // no-choice entry.
                    val placeholder = stringResource(OptionsR.string.options_filters_unset)
                    // Also passed as the sheet title, so the field and the sheet share one label.
                    val strikeLabel = stringResource(OptionsR.string.options_filters_strike_title)
                    // Shows the draft strike's label resource, or the unset placeholder when the
                    // draft is null, as after a reset or after picking the sheet's first, empty
                    // entry.
                    DalveZaSelect(
                        modifier = Modifier.fillMaxWidth(),
                        value = (selectedStrike.value)?.labelRes()?.let {
                            stringResource(
                                it
                            )
                        }
                            ?: placeholder,
                        label = strikeLabel,
                        onClick = {
                            controls.showStrikeFilterSheet(
                                iwNotation,
                                strikeLabel,
                                placeholder,
                                selectedStrike
                            )
                        },
                        selectionType = InputSelectionType.SLIDE_IN
                    )

                    // Bottom space lets the last field scroll clear of the apply button, which is
                    // drawn over the column at the Box's bottom.
                    Spacer(
                        modifier = Modifier.height(72.dp),
                    )
                }
                // This is the only place the draft reaches the builder, and it is written before
                // popBackStack removes this screen.
                BoleroButton(
                    modifier = Modifier.align(Alignment.BottomCenter).padding(16.dp),
                    text = stringResource(OptionsR.string.options_filter_apply),
                    onClick = {
                        model.filterBuilder.selectedStrike.value = selectedStrike.value
                        controls.analyticsProvider.trackEvent(AnalyticsEvent.HotspotOptionFilterEvent())
                        controls.navController.popBackStack()
                    },
                )
            }
        }
    )
}

/**
 * Opens the strike sheet: no choice (labelled [placeholder]) and every strike, with the draft's
 * strike marked. A pick closes the sheet and goes into the draft only.
 */
private fun ScreenControls.showStrikeFilterSheet(
    iwNotation: String,
    title: String,
    placeholder: String,
    selectedStrike: MutableState<OptionStrike?>,
) = dialogController.showSheet(
    screen = AnalyticsScreen.TrackHotspotOptionCrossFilterStrikeScreen(
        "hotspot_optioncross_filter_strike",
        arrayListOf<AnalyticsScreenParameters.ScreenParameters>(AnalyticsScreenParameters.ItemNameParameter(iwNotation)),
    ),
) { dialog ->
    selectionSheet(
        dialog,
        title,
        mutableListOf<OptionStrike?>(null).apply { addAll(OptionStrike.entries) },
        TextComposableFactory(placeholder, 2),
        selectedStrike.value,
        null,
        MultiCaseLambda(dialog, 0, selectedStrike),
        currentComposer,
        0,
        32,
    )
}
