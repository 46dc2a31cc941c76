package com.elrodor.bolero.ui.component.common.currencytile

/**
 * State of a currency tile: plain, selected, or in error (negative balance).
 */
enum class BoleroCurrencyTileState {
    DEFAULT, Selected, ERROR
}
