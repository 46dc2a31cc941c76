package com.elrodor.bolero.ui.component.common.input

/**
 * How a select input opens its choices, which also decides its trailing icon.
 */
enum class InputSelectionType {
    DEFAULT, SLIDE_IN, NEW_SCREEN, DATE, APP_SELECTION, SETTINGS_ROW_SELECT
}
