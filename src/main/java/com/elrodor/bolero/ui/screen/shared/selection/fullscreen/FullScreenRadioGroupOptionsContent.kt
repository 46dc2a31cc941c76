/*
 * Fills a lazy list for the radio-group picker in a fixed order: an optional description, an
 * accessibility spacer, one row per option, an extra slot and a bottom spacer sized to the
 * navigation bar. Each option row hands its rendering to ItemContentLambda, passing the option's
 * position in the list.
 */
package com.elrodor.bolero.ui.screen.shared.selection.fullscreen

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.elrodor.bolero.data.provider.BoleroResources

fun <T> LazyListScope.FullScreenRadioGroupOptionsContent(
    description: String?,
    options: List<T>,
    resources: BoleroResources,
    enabledStateProvider: (T) -> Boolean,
    selection: MutableState<T?>,
    labelBuilder: @Composable (T, Boolean) -> Unit,
    changed: Int,
    onItemClick: ((T) -> Unit)?,
    extraContent: (@Composable LazyItemScope.() -> Unit)?
) {
    description?.let { descriptionValue ->
        item(key = "description") {
            DescriptionItem(text = descriptionValue)
        }
    }
    item(key = "spacer-and-accessibility-description") {
        AccessibilitySpacerItem(resources = resources)
    }

    // Option rows get no explicit key, so the lazy list tracks them by position. The fixed string
    // keys of the other items must stay distinct.
    items(options) { option ->
        fullScreenRadioGroupOptionItem(
            option,
            enabledStateProvider,
            selection,
            options,
            labelBuilder,
            changed,
            onItemClick
        )
    }
    // This item is added even when extraContent is null, in which case it stays empty.
    item(key = "extra") {
        extraContent?.invoke(this)
    }
    item(key = "bottom-spacer") {
        // Keeps the last rows clear of the navigation bar.
        Spacer(Modifier.windowInsetsPadding(WindowInsets.navigationBars))
    }
}

/**
 * One option row: a radio button whose label the caller builds, enabled as the provider says.
 */
@Composable
private fun <T> LazyItemScope.fullScreenRadioGroupOptionItem(
    option: T,
    enabledStateProvider: (T) -> Boolean,
    selection: MutableState<T?>,
    options: List<T>,
    labelBuilder: @Composable (T, Boolean) -> Unit,
    changed: Int,
    onItemClick: ((T) -> Unit)?,
) {
    // options is passed in two argument positions, and a null onItemClick becomes an empty lambda.
    // indexOf returns the first match, so duplicate options all resolve to the first one's index.
    with(ItemContentLambda(options, enabledStateProvider, selection, options, labelBuilder, changed, onItemClick ?: {})) {
        Content(options.indexOf(option))
    }
}
