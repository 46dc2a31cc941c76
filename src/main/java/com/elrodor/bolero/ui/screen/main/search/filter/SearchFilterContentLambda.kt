/*
 * Picks which option-contract content to draw by kind: 0 shows OptionContactWarning, 1
 * ContentContractNotSigned and any other value ContentContractSigned, each given the same modifier
 * and screen controls.
 */
package com.elrodor.bolero.ui.screen.main.search.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.elrodor.bolero.ui.screen.ScreenControls
import com.elrodor.bolero.ui.screen.main.settings.optioncontract.ContentContractNotSigned
import com.elrodor.bolero.ui.screen.main.settings.optioncontract.ContentContractSigned

class SearchFilterContentLambda(
    private val it: Modifier,
    private val origin: ScreenControls,
    private val kind: Int
) {
    @Composable
    operator fun invoke() {
        if (kind != 0) if (kind != 1) ContentContractSigned(it, origin,) else ContentContractNotSigned(it, origin,) else OptionContactWarning(it, origin)
    }
}
