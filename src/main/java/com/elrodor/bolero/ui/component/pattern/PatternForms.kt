package com.elrodor.bolero.ui.component.pattern

/** The read-only select field of a filter: [currentText] shown, [handleClick] run on a tap. */
@androidx.compose.runtime.Composable
internal fun DalveZaSelect(
    selectionType: com.elrodor.bolero.ui.component.common.input.InputSelectionType,
    handleClick: () -> Unit,
    label: String,
    currentText: String?,
) = com.elrodor.bolero.ui.component.common.input.DalveZaSelect(
    value = currentText ?: "",
    onClick = handleClick,
    label = label,
    selectionType = selectionType,
)

/** Opens the full-screen dialog that [screen] shows. */
internal fun com.elrodor.bolero.ui.screen.ScreenControls.pushFullScreenDialog(screen: () -> Unit) = screen()

/**
 * The filter's radio group dialog (kind 0) from its named parts: [title] and [options], the
 * [selected] option, the row label [optionLabel] and the save handler.
 */
internal fun <T> PatternDialogAction(
    analyticsScreen: com.elrodor.bolero.data.provider.analytics.AnalyticsScreen?,
    controls: com.elrodor.bolero.ui.screen.ScreenControls,
    title: String,
    options: List<T>,
    selected: T?,
    optionLabel: @androidx.compose.runtime.Composable (T) -> String,
    onSaveClicked: (List<T>) -> Unit,
): PatternDialogAction = PatternDialogAction(
    analyticsScreen,
    controls,
    title,
    options,
    selected,
    optionLabel as Function3<*, *, *, *>,
    onSaveClicked,
)
