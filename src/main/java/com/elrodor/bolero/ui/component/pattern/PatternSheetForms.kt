package com.elrodor.bolero.ui.component.pattern

import androidx.compose.runtime.Composable
import app.compose.composeCompiledValue
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.screen.shared.selection.dialog.SelectionSheet

/**
 * The option sheet on this sheet as the upload options open it: [options] labelled by the compiled
 * label composable [labelMapper] (the option, the composer and changed flags), none picked at the
 * start, [subLabelMapper] the optional row above the options; a tap hands the option to [onSelected].
 */
@Suppress("UNCHECKED_CAST")
@Composable
internal fun <T> BoleroComposeSheet.selectionSheet(
    title: String,
    options: List<T>,
    labelMapper: Any,
    subLabelMapper: (@Composable () -> Unit)?,
    onSelected: (T?) -> Unit,
) = SelectionSheet(
    sheet = this,
    title = title,
    options = options as List<Any>,
    labelProvider = { option -> composeCompiledValue<Any?, String>(labelMapper, option) },
    initialSelection = null,
    itemContent = subLabelMapper,
    onItemSelected = { onSelected(it as T?) },
)
