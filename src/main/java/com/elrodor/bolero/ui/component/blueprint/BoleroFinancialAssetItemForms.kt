package com.elrodor.bolero.ui.component.blueprint

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplay
import com.elrodor.bolero.ui.component.common.financialassetdisplay.FinancialAssetDisplayType
import com.elrodor.bolero.ui.ext.placeholder

/**
 * The asset display as [FinancialAssetItem] calls it: the [label] with the [value] text below it,
 * or else the [suffix] (the instrument's symbol) when there is one; the [avatar] only when given;
 * a placeholder over it all while [loading].
 */
@Composable
internal fun FinancialAssetDisplay(
    modifier: Modifier,
    loading: Boolean,
    suffix: String,
    label: String,
    value: AnnotatedString?,
    avatar: Any?,
    type: FinancialAssetDisplayType,
) = FinancialAssetDisplay(
    modifier = modifier.placeholder(visible = loading),
    showAvatar = avatar != null,
    avatar = avatar,
    label = label,
    description = value ?: suffix.takeIf { it.isNotEmpty() }?.let { AnnotatedString(it) },
    percentageChange = null,
    type = type,
)
