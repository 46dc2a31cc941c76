/*
 * Builds the body of a slide-in dialog: a titled header with a close action at the top, then the
 * caller's content in a padded column, laid out top to bottom and centered horizontally. Two
 * variants share this layout and differ in where the scroll state sits. The public one puts it on
 * the outer column, and the internal one puts it on the header. Both attach a nested scroll
 * interop connection to the outer and inner columns, so their scrolling can cooperate with a
 * View-based scrolling parent. The close icon's click is forwarded to onCloseButtonClicked.
 */
package com.elrodor.bolero.ui.component.common.dialog.content

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.dp

import com.elrodor.bolero.R
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderWithTitle
import com.elrodor.bolero.ui.component.common.button.BoleroAction
import com.elrodor.bolero.ui.component.common.button.BoleroActionType
import com.elrodor.bolero.ui.component.layout.header.BoleroHeaderColors
import com.elrodor.bolero.ui.ext.composedWith as conditional

/**
 * With the default contentPadding, content gets 16dp at start, end and bottom but none at top, so
 * the only space above it is the 8dp spacer below the header.
 */
@Composable
fun BoleroSlideInContent(
    modifier: Modifier = Modifier,
    title: String,
    onCloseButtonClicked: () -> Unit,
    expanded: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
    content: @Composable ColumnScope.() -> Unit
) {
    // The passed modifier is applied to the outer column; the whole content scrolls together with the header.
    Column(
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .verticalScroll(rememberScrollState())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The close icon is labelled with a string resource, which serves as its accessibility
        // description.
        BoleroHeaderWithTitle(
            Modifier,
            false,
            false,
            title = title,
            colors = BoleroHeaderColors.transparentColors(),
            menu = {
                BoleroAction(
                    type = BoleroActionType.Icon(R.drawable.bolero_ic_close, R.string.bolero_o11y_close_dialog),
                    onClick = onCloseButtonClicked
                )
            }
        )
        // In a Column, a square Spacer only adds its height, so this leaves an 8dp vertical gap
        // between the header and the content.
        Spacer(
            modifier = Modifier.size(8.dp)
        )
        // nestedScroll is placed before padding, so the interop connection also receives scroll
        // events from any scrollable composable placed inside content.
        Column(
            modifier = Modifier
                .conditional(expanded) { fillMaxSize() }
                .nestedScroll(rememberNestedScrollInteropConnection())
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            content()
        }
        // With the default padding, the 16dp bottom padding plus this 16dp spacer leaves 32dp
        // below the last content item.
        Spacer(
            modifier = Modifier.size(16.dp)
        )
    }
}

/**
 * This takes the same parameters as BoleroSlideInContent, but the outer column has no
 * verticalScroll, so this function does not scroll content taller than the dialog.
 */
@Composable
internal fun BoleroSlideInContentWithScrollableHeader(
    modifier: Modifier = Modifier,
    title: String,
    onCloseButtonClicked: () -> Unit,
    expanded: Boolean = false,
    contentPadding: PaddingValues = PaddingValues(start = 16.dp, end = 16.dp, bottom = 16.dp),
    content: @Composable ColumnScope.() -> Unit
) {
    // The passed modifier is applied to the outer column; expanded is not applied here. Only the
    // header scrolls.
    Column(
        modifier = modifier
            .nestedScroll(rememberNestedScrollInteropConnection())
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header gets its own remembered scroll state, which is separate from any scrolling
        // inside content.
        BoleroHeaderWithTitle(
            Modifier.verticalScroll(rememberScrollState()),
            false,
            false,
            title = title,
            colors = BoleroHeaderColors.transparentColors(),
            menu = {
                BoleroAction(
                    type = BoleroActionType.Icon(R.drawable.bolero_ic_close, R.string.bolero_o11y_close_dialog),
                    onClick = onCloseButtonClicked
                )
            }
        )
        Spacer(
            modifier = Modifier.size(8.dp)
        )
        Column(
            modifier = Modifier
                .conditional(false) { fillMaxSize() }
                .nestedScroll(rememberNestedScrollInteropConnection())
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Content is laid out under the same padding and nested-scroll modifiers as in
            // BoleroSlideInContent.
            content()
        }
        Spacer(
            modifier = Modifier.size(16.dp)
        )
    }
}
