/*
 * Fills the option-contract settings screen's body with a full-size column, padded by the insets
 * it is given, that shows either the signed or the not-signed contract view depending on a boolean
 * state.
 */
package com.elrodor.bolero.ui.screen.main.settings.optioncontract

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

import com.elrodor.bolero.ui.screen.ScreenControls

class OptionContractContent(
    private val controls: ScreenControls,
    private val altVisible: State<Boolean>,
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues),
        ) {
            // Reading the state here makes the column recompose when it flips: true shows the
            // signed view and false the not-signed one, and both get the same controls.
            if (altVisible.value) {
                ContentContractSigned(
                    modifier = Modifier,
                    controls = controls,
                )
            } else {
                ContentContractNotSigned(
                    modifier = Modifier,
                    controls = controls,
                )
            }
        }
    }
}
