package com.elrodor.bolero.ui.component.common.financialassetdisplay

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** The gap between the label and the description row: the alternative layout sits tighter. */
val FinancialAssetDisplayType.spacing: Dp
    get() = when (this) {
        FinancialAssetDisplayType.DEFAULT -> 4.dp
        FinancialAssetDisplayType.ALTERNATIVE -> 2.dp
    }
