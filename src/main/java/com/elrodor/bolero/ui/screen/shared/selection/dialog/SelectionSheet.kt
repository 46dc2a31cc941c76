package com.elrodor.bolero.ui.screen.shared.selection.dialog

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.elrodor.bolero.ui.component.common.dialog.content.BoleroSlideInContentWithScrollableHeader
import com.elrodor.bolero.ui.component.common.dialog.impl.BoleroComposeSheet
import com.elrodor.bolero.ui.component.common.text.Text
import com.elrodor.bolero.ui.theme.BoleroTheme
import com.elrodor.bolero.ui.theme.*

/**
 * Scrollable list of options with an optional header row. Taps go straight to onItemSelected, and
 * this function never dismisses the sheet itself. An option may be null (a "no choice" row, as the
 * options filter's strike sheet starts with); the label provider gets it as it is.
 */
@Suppress("LongParameterList")
@Composable
fun SelectionSheet(
    sheet: BoleroComposeSheet,
    title: String,
    options: List<Any?>,
    labelProvider: @Composable (Any?) -> String,
    initialSelection: Any?,
    itemContent: (@Composable () -> Unit)? = null,
    onItemSelected: (Any?) -> Unit,
) {
    // Falls back to the first row when initialSelection is null or not in options. For example,
    // indexOf returns -1 and the list opens at 0.
    val actualIndex = options.indexOf(initialSelection).takeIf { it != -1 }
        ?.plus(if (itemContent != null) 1 else 0) ?: 0

    // The index only applies when the list state is first remembered.
    val innerState = rememberLazyListState(
        initialFirstVisibleItemIndex = actualIndex,
    )
    BoleroSlideInContentWithScrollableHeader(
        title = title,
        onCloseButtonClicked = {
            sheet.dismiss()
        },
        content = {
            LazyColumn(state = innerState) {
                // The header is an extra lazy item placed ahead of every option.
                if (itemContent != null) {
                    item { itemContent() }
                }
                // Each row remembers its own interaction source. Indication is null, so taps show
                // no ripple.
                items(options) { item ->
                    val interactionSource = remember { MutableInteractionSource() }
                    Text(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(vertical = 16.dp)
                            .clickable(interactionSource = interactionSource, indication = null) {
                                onItemSelected(item)
                            },
                        text = labelProvider(item),
                        style = if (item == initialSelection) {
                            // The highlight follows initialSelection, compared with ==, not the
                            // row tapped last.
                            BoleroTheme.typography.bodyNormalBold.copy(
                                color = BoleroTheme.colors.accent,
                            )
                        } else {
                            BoleroTheme.typography.body.copy(
                                color = BoleroTheme.colors.textPrimary,
                            )
                        },
                    )
                }
            }
        },
    )
}

/**
 * The sheet as the compiled dispatch lambdas call it, with the caller's [composer]:
 * [labelProvider] is a compiled composable of (option, composer, changed) giving the label, and bit
 * 5 of [defaults] leaves out the header row.
 */
fun selectionSheet(
    sheet: BoleroComposeSheet,
    title: String,
    options: List<*>,
    labelProvider: Any,
    initialSelection: Any?,
    itemContent: (@Composable () -> Unit)?,
    onItemSelected: Function1<*, *>,
    composer: androidx.compose.runtime.Composer,
    changed: Int,
    defaults: Int,
) = app.compose.composeWith(composer) {
    @Suppress("UNCHECKED_CAST")
    SelectionSheet(
        sheet = sheet,
        title = title,
        options = options as List<Any>,
        labelProvider = { option -> app.compose.composeCompiledValue<Any?, String>(labelProvider, option) },
        initialSelection = initialSelection,
        itemContent = if (defaults and 32 != 0) null else itemContent,
        onItemSelected = onItemSelected as (Any?) -> Unit,
    )
}
