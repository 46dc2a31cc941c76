/*
 * Shows a select-style input whose current text is subTitle. Clicking it pushes a full-screen
 * PatternDialogAction titled with label, listing options with optionLabel and starting from the
 * single selected value. The dialog hands its result to onSaveClicked as a list.
 */
package com.elrodor.bolero.ui.component.pattern

import androidx.compose.runtime.Composable
import com.elrodor.bolero.data.provider.analytics.AnalyticsScreen
import com.elrodor.bolero.ui.component.common.input.DalveZaSelect
import com.elrodor.bolero.ui.component.common.input.InputSelectionType
import com.elrodor.bolero.ui.screen.ScreenControls

@Composable
fun <T> FilterInputFieldWithFullScreenDialog(
    controls: ScreenControls,
    analyticsScreen: AnalyticsScreen? = null,
    label: String,
    optionLabel: @Composable (T) -> String,
    subTitle: String?,
    selected: T?,
    options: List<T>,
    onSaveClicked: (List<T>) -> Unit
) {

    DalveZaSelect(
        selectionType = InputSelectionType.NEW_SCREEN,
        handleClick = {
            controls.pushFullScreenDialog(
                screen = PatternDialogAction(
                    analyticsScreen = analyticsScreen,
                    controls = controls,
                    title = label,
                    options = options,
                    selected = selected,
                    optionLabel = optionLabel,
                    onSaveClicked = onSaveClicked
                )
            )
        },
        label = label,
        currentText = subTitle
    )
}
